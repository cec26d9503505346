/*
 * A one-argument Kotlin function object that takes a Throwable and does nothing with it beyond a
 * null check, returning Unit. Its shared INSTANCE is passed as the error callback where a failure
 * should change nothing on screen.
 */
package com.tornetra.client.feature.sendmessage.presenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ErrorIgnorer extends Lambda implements Function1 {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    public ErrorIgnorer() {
        super(1);
    }

    public final void ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object value) {
        this.ignoreError((Throwable)value);
        return Unit.INSTANCE;
    }
}
