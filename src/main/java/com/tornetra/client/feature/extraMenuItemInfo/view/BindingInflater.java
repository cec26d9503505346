/*
 * Supplies the fragment's view binding on demand: invoke inflates the extra menu section layout
 * with the fragment's own layout inflater each time it is called.
 */
package com.tornetra.client.feature.extraMenuItemInfo.view;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.binding.FragmentExtraMenuSectionBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda<ViewBinding> implements Function0<ViewBinding> {
    public final Fragment fragment;

    public BindingInflater(Fragment fragment) {
        // Arity 0 tells the Kotlin lambda base that invoke takes no arguments, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.fragment.getLayoutInflater();
        return FragmentExtraMenuSectionBinding.inflate(layoutInflater);
    }
}
