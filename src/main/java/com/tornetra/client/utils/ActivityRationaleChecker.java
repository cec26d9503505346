/*
 * Wraps a FragmentActivity as a function that tells whether a rationale should be shown before a
 * permission is requested.
 */
package com.tornetra.client.utils;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ActivityRationaleChecker extends Lambda implements Function1 {
    public final FragmentActivity activity;

    @Override
    public Object invoke(Object o) {
        return this.shouldShowRationale((String) o);
    }

    /**
     * Runtime permissions exist only from API 23, so on older devices this answers false and the
     * delegate launches the request directly.
     */
    public final Boolean shouldShowRationale(String permission) {
        return Build.VERSION.SDK_INT >= 23 ? this.activity.shouldShowRequestPermissionRationale(permission) : false;
    }

    public ActivityRationaleChecker(FragmentActivity activity) {
        super(1);
        this.activity = activity;
    }
}
