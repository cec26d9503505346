/*
 * Wraps a FragmentActivity as a function from a result callback to a permission launcher.
 * PermissionsDelegate calls it once, in its constructor, to get the single launcher it uses for
 * every request.
 */
package com.tornetra.client.utils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ActivityPermissionLauncher extends Lambda implements Function1 {

    public final FragmentActivity activity;
    /**
     * AndroidX accepts this registration only before the activity is started, so the callback is
     * registered once and the returned launcher is reused for every request.
     */
    public final ActivityResultLauncher registerLauncher(ActivityResultCallback callback) {
        ActivityResultLauncher launcher = this.activity.registerForActivityResult(new RequestPermission(), callback);
        return launcher;
    }

    @Override
    public Object invoke(Object o) {
        return this.registerLauncher((ActivityResultCallback) o);
    }

    public ActivityPermissionLauncher(FragmentActivity activity) {
        super(1);
        this.activity = activity;
    }
}
