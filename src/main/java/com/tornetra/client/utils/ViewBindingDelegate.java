/*
 * Holds a view binding. When its lifecycle owner is destroyed, it stops observing that owner and
 * drops the binding through a posted message.
 */
package com.tornetra.client.utils;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.viewbinding.ViewBinding;

public final class ViewBindingDelegate<VB extends androidx.viewbinding.ViewBinding> implements LifecycleEventObserver {

    public ViewBinding binding;

    public Handler handler;

    public static final void clearBinding(ViewBindingDelegate delegate) {
        delegate.binding = null;
    }
    @Override

    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The handler must be set before the destroy event, or the post below throws
            // NullPointerException.
            source.getLifecycle().removeObserver(this);
            // The binding is released in a later message, after the destroy callback
            this.handler.post(() -> clearBinding(this));
        }
    }
}
