/*
 * Fragment counterpart of the activity permission checker: a one-argument function that says
 * whether a permission is granted, checked against the fragment's host activity.
 */
package com.tornetra.client.utils;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FragmentPermissionChecker extends Lambda implements Function1 {

    public final Fragment fragment;

    @Override
    public Object invoke(Object o) {
        return this.isGranted((String) o);
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * only run while the fragment is attached.
     */
    public final Boolean isGranted(String permission) {
        // 0 means the permission is granted
        return ContextCompat.checkSelfPermission(this.fragment.requireActivity(), permission) == 0;
    }

    public FragmentPermissionChecker(Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
