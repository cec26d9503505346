/*
 * Builds the marks page view binding for the fragment's lazy property: invoke inflates
 * FragmentMarksPageBinding with the fragment's own LayoutInflater. The super(0) call gives the
 * Kotlin lambda an arity of zero, which matches Function0.
 */
package com.tornetra.client.feature.marksPage.view;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.binding.FragmentMarksPageBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewBindingFactory extends Lambda<FragmentMarksPageBinding> implements Function0<FragmentMarksPageBinding> {

    public final Fragment fragment;

    public ViewBindingFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final FragmentMarksPageBinding invoke() {
        LayoutInflater layoutInflater = fragment.getLayoutInflater();

        return FragmentMarksPageBinding.inflate(layoutInflater);
    }
}
