/*
 * Lazy initializer that inflates the about-user view binding from the given activity's layout
 * inflater. AboutUserActivity wraps it in a lazy value, so inflation happens only on first access.
 */
package com.tornetra.client.feature.aboutUser.view;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.binding.AboutUserBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingProvider extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public BindingProvider(AppCompatActivity appCompatActivity) {
        // The zero passed to the superclass is the arity of this no-argument function.
        super(0);
        this.activity = appCompatActivity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return AboutUserBinding.inflate(layoutInflater);
    }
}
