package com.tornetra.client.feature.messageinfo.view;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityMessageInfoBinding;

import fe.a_2;

import ge.m_2;

/**
 * Inflates the activity's view binding with the activity's own LayoutInflater. getBinding returns
 * its result through binding$delegate.
 */
public final class BindingInflater extends m_2 implements a_2 {
    public final AppCompatActivity $activity;

    public BindingInflater(AppCompatActivity appCompatActivity) {
        super(0);
        this.$activity = appCompatActivity;
    }

    @Override
    public final b2.a_2 invoke() {
        LayoutInflater layoutInflater = this.$activity.getLayoutInflater();
        return ActivityMessageInfoBinding.inflate(layoutInflater);
    }
}
