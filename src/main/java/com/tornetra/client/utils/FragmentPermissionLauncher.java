/*
 * Wraps a Fragment as a function from a result callback to a permission launcher registered on
 * that fragment. PermissionsDelegate uses it to build its single launcher.
 */
package com.tornetra.client.utils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FragmentPermissionLauncher extends Lambda implements Function1 {
    public final Fragment fragment;

    @Override
    public Object invoke(Object o) {
        return this.registerLauncher((ActivityResultCallback) o);
    }

    /**
     * AndroidX requires this registration before the fragment is started. Registering on the
     * fragment rather than on its activity ties the callback to the fragment's own lifecycle.
     */
    public final ActivityResultLauncher registerLauncher(ActivityResultCallback callback) {
        ActivityResultLauncher launcher = this.fragment.registerForActivityResult(new RequestPermission(), callback);
        return launcher;
    }

    public FragmentPermissionLauncher(Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
