/*
 * Wraps inflating the updates layout binding from the given fragment's layout inflater as a
 * no-argument function, so the binding can be created lazily on its first use.
 */
package com.tornetra.client.feature.updates.view;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.binding.UpdatesBinding;

import androidx.viewbinding.ViewBinding;

public final class BindingFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public BindingFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;

    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater inflater = this.fragment.getLayoutInflater();
        return UpdatesBinding.inflate(inflater);
    }
}
