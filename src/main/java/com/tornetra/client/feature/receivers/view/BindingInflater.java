/*
 * Builds the receivers screen's view binding on demand: invoke gets the wrapped activity's layout
 * inflater and inflates a new ReceiverActivityBinding with it, so every call creates a fresh view
 * tree.
 */
package com.tornetra.client.feature.receivers.view;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ReceiverActivityBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda implements Function0 {
   public final AppCompatActivity activity;

   @Override
   public final androidx.viewbinding.ViewBinding invoke() {
      LayoutInflater layoutInflater = this.activity.getLayoutInflater();
      Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
      return ReceiverActivityBinding.inflate(layoutInflater);
   }

   public BindingInflater(AppCompatActivity activity) {
      // The 0 is the function's arity, matching Function0's invoke, which takes no arguments.
      super(0);
      this.activity = activity;
   }
}
