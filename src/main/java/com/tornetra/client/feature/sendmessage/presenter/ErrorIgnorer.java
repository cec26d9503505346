package com.tornetra.client.feature.sendmessage.presenter;

import fe.Function1;

import ge.Intrinsics;
import ge.Lambda;

import sd.Unit;

/**
 * Drops the error after the null check. Used where a failure should only leave the screen
 * unfilled.
 */
public final class ErrorIgnorer extends Lambda implements Function1 {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    public ErrorIgnorer() {
        super(1);
    }

    public final void ignoreError(Throwable it) {
        Intrinsics.f(it, "it");
    }

    @Override
    public Object invoke(Object value) {
        this.ignoreError((Throwable)value);
        return Unit.INSTANCE;
    }
}
