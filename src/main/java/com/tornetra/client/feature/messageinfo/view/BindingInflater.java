package com.tornetra.client.feature.messageinfo.view;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityMessageInfoBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Inflates the activity's view binding with the activity's own LayoutInflater. getBinding returns
 * its result through binding.
 */
public final class BindingInflater extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public BindingInflater(AppCompatActivity appCompatActivity) {
        super(0);
        this.activity = appCompatActivity;
    }

    @Override
    public final androidx.viewbinding.ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return ActivityMessageInfoBinding.inflate(layoutInflater);
    }
}
