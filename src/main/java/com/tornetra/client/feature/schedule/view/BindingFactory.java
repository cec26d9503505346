/*
 * Supplies the schedule screen's view binding on demand: ScheduleFragment hands an instance to its
 * lazy binding holder, and invoke inflates FragmentScheduleBinding from the given fragment's
 * LayoutInflater the first time the binding is read.
 */
package com.tornetra.client.feature.schedule.view;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.binding.FragmentScheduleBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindingFactory extends Lambda<ViewBinding> implements Function0<ViewBinding> {
    public final Fragment fragment;
    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // The one-argument inflate creates the layout with no parent view.
        return FragmentScheduleBinding.inflate(layoutInflater);
    }

    public BindingFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
