/*
 * A no-argument function used as the OK action of the rationale dialog; it launches the system
 * permission request through the delegate's launcher.
 */
package com.tornetra.client.utils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RetryPermissionRequest extends Lambda implements Function0 {
    public final PermissionsDelegate delegate;
    public final String permission;

    @Override
    public Object invoke() {
        this.launchRequest();
        return Unit.INSTANCE;
    }

    /**
     * The result still arrives through the delegate's own callback, which completes whatever
     * Single is pending at that moment.
     */
    public final void launchRequest() {
        this.delegate.permissionLauncher.launch(this.permission);
    }

    public RetryPermissionRequest(PermissionsDelegate delegate, String permission) {
        super(0);
        this.delegate = delegate;
        this.permission = permission;
    }
}
