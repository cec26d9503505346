package com.tornetra.client.feature.messageList.view;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import b2.ViewBinding;

import app.binding.FragmentMessageListBinding;

import fe.Function0;

import ge.Intrinsics;
import ge.Lambda;

/**
 * Inflates the message list layout with the given fragment's inflater. It runs only once, on the
 * first read of the lazy binding.
 */
public final class MessageListFragment$BindingInitializer extends Lambda implements Function0 {
    public final Fragment fragment;

    public MessageListFragment$BindingInitializer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override public final ViewBinding invoke() {
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        Intrinsics.e(layoutInflater, "getLayoutInflater(...)");
        return FragmentMessageListBinding.inflate(layoutInflater);
    }

}
