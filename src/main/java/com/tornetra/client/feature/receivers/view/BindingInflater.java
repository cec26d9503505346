package com.tornetra.client.feature.receivers.view;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ReceiverActivityBinding;

import fe.a_2;

import ge.l_2;
import ge.m_2;

/**
 * Creates the ReceiverActivityBinding for the activity it is given.
 */
public final class BindingInflater extends m_2 implements a_2 {
   public final AppCompatActivity activity;

   @Override
   public final b2.a_2 invoke() {
      // Uses the activity's own inflater, so inflated views get the activity's theme.
      LayoutInflater layoutInflater = this.activity.getLayoutInflater();
      l_2.e(layoutInflater, "getLayoutInflater(...)");
      return ReceiverActivityBinding.inflate(layoutInflater);
   }

   public BindingInflater(AppCompatActivity activity) {
      super(0);
      this.activity = activity;
   }
}
