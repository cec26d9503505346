/*
 * A shared one-argument function object that checks a List is non-null and returns it unchanged as
 * an Iterable. flattenAsObservable in loadReceivers uses it to emit the list's elements one by
 * one.
 */
package com.tornetra.client.feature.sendmessage.presenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ToIterableMapper extends Lambda implements Function1 {
    public static final ToIterableMapper INSTANCE = new ToIterableMapper();

    public ToIterableMapper() {
        super(1);
    }

    public final Iterable toIterable(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (Iterable)it;
    }

    @Override
    public Object invoke(Object value) {
        return this.toIterable((List)value);
    }
}
