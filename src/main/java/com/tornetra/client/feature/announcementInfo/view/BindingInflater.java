/*
 * Supplies the inflation step for the activity's lazy view binding. When invoked, it takes the
 * held activity's layout inflater and inflates the announcement-info layout binding from it, with
 * no parent view. A new binding is built on every call.
 */
package com.tornetra.client.feature.announcementInfo.view;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.binding.ActivityAnnouncementInfoBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda<ViewBinding> implements Function0<ViewBinding> {
    public final AppCompatActivity activity;

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return ActivityAnnouncementInfoBinding.inflate(layoutInflater);
    }

    public BindingInflater(AppCompatActivity activity) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.activity = activity;
    }
}
