/*
 * Supplies the marks fragment's view binding on demand. invoke reads the fragment's current
 * LayoutInflater, checks that it is not null and inflates FragmentMarksBinding from it.
 * MarksFragment wraps it in a Lazy, so inflation runs once.
 */
package com.tornetra.client.feature.marks.view;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.binding.FragmentMarksBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.viewbinding.ViewBinding;

public final class BindingInflater extends Lambda implements Function0 {
    public final Fragment fragment;

    public BindingInflater(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }

    @Override
    public final ViewBinding invoke() {
      LayoutInflater layoutInflater = this.fragment.getLayoutInflater();
      Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
      return FragmentMarksBinding.inflate(layoutInflater);
    }
}
