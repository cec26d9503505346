/*
 * Creates the schedule page's view binding by inflating it with the given fragment's layout
 * inflater. SchedulePageFragment wraps it in a lazy value, so inflation happens once, on the first
 * getBinding call.
 */
package com.tornetra.client.feature.schedulePage.view;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.binding.FragmentSchedulePageBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingFactory extends Lambda<ViewBinding> implements Function0<ViewBinding> {
    public final Fragment fragment;

    public BindingFactory(Fragment fragment) {
        // Zero is the arity of the Kotlin lambda, matching Function0's no-argument invoke.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater inflater = fragment.getLayoutInflater();
        return FragmentSchedulePageBinding.inflate(inflater);
    }
}
