/*
 * Wraps a Fragment as a function that tells whether a permission rationale should be shown, asking
 * the fragment's host activity.
 */
package com.tornetra.client.utils;

import android.os.Build;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FragmentRationaleChecker extends Lambda implements Function1 {

    public final Fragment fragment;

    @Override
    public Object invoke(Object o) {
        return this.shouldShowRationale((String) o);
    }

    /**
     * Below API 23 this answers false; otherwise requireActivity throws if the fragment is
     * detached.
     */
    public final Boolean shouldShowRationale(String permission) {
        return Build.VERSION.SDK_INT >= 23 ? this.fragment.requireActivity().shouldShowRequestPermissionRationale(permission) : false;
    }

    public FragmentRationaleChecker(Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
