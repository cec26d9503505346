/*
 * Lazily supplies the diary screen's view binding: invoke inflates FragmentDiaryBinding with the
 * given fragment's layout inflater. DiaryFragment wraps an instance in a Kotlin lazy, so inflation
 * happens once, on the first getBinding call.
 */
package com.tornetra.client.feature.diary.view;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.binding.FragmentDiaryBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda<ViewBinding> implements Function0<ViewBinding> {
    public final Fragment fragment;

    public BindingInflater(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.fragment.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return FragmentDiaryBinding.inflate(layoutInflater);
    }
}
