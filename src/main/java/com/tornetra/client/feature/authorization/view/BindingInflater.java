/*
 * Serves as the lazy initializer behind AuthorizationActivity.binding. On invoke it inflates
 * ActivityAuthorizationBinding from the held activity's LayoutInflater, producing a new binding on
 * each call.
 */
package com.tornetra.client.feature.authorization.view;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.binding.ActivityAuthorizationBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public BindingInflater(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // The activity's lazy field calls invoke once and keeps the result, so the screen works
        // with a single binding.
        return ActivityAuthorizationBinding.inflate(layoutInflater);
    }
}
