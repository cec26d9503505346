/*
 * Adapts a FragmentActivity into a one-argument function that reports whether a permission is
 * currently granted, in the form PermissionsDelegate takes for its checkSelfPermission argument.
 */
package com.tornetra.client.utils;

import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ActivityPermissionChecker extends Lambda implements Function1 {

    public final FragmentActivity activity;
    public final Boolean isGranted(String permission) {
        // 0 means the permission is granted
        return ContextCompat.checkSelfPermission(this.activity, permission) == 0;
    }

    @Override
    public Object invoke(Object o) {
        return this.isGranted((String) o);
    }

    public ActivityPermissionChecker(FragmentActivity activity) {
        super(1);
        this.activity = activity;
    }
}
