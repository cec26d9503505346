/*
 * Builds the authorization activity's view binding when it is first needed: invoke inflates
 * ActivityGosAuthorizationBinding from the activity's own LayoutInflater. For that reason it is
 * handed to a lazy initializer rather than run when the activity is constructed, and it only runs
 * on the first binding access.
 */
package com.tornetra.client.feature.gosauthorization.view;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.ActivityGosAuthorizationBinding;

public final class BindingInflater extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public BindingInflater(AppCompatActivity appCompatActivity) {
        super(0);
        this.activity = appCompatActivity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return ActivityGosAuthorizationBinding.inflate(layoutInflater);
    }
}
