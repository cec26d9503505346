/*
 * Supplies the lazily built view binding for a fragment. When invoked, it reads the fragment's
 * LayoutInflater, asserts that it is not null, and inflates FragmentMessageListBinding with it.
 */
package com.tornetra.client.feature.messageList.view;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

import app.binding.FragmentMessageListBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda implements Function0 {
    public final Fragment fragment;

    public BindingInflater(Fragment fragment) {
        // The argument 0 records that this function takes no parameters.
        super(0);
        this.fragment = fragment;
    }

    @Override public final ViewBinding invoke() {
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return FragmentMessageListBinding.inflate(layoutInflater);
    }

}
