package com.tornetra.client.utils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import c.RequestPermission;

import fe.Function1;

import ge.Lambda;

/**
 * Launcher getter for activities. The callback receives the granted flag, and registration must
 * happen before the activity starts, or AndroidX throws.
 */
public final class ActivityPermissionLauncher extends Lambda implements Function1 {

    public final FragmentActivity activity;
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
