package com.tornetra.client.feature.sendmessage.presenter;

import fe.Function1;

import ge.Intrinsics;
import ge.Lambda;

import java.util.List;

/**
 * Returns the same list typed as Iterable, with no copy. A null list fails the Intrinsics check.
 */
public final class ToIterableMapper extends Lambda implements Function1 {
    public static final ToIterableMapper INSTANCE = new ToIterableMapper();

    public ToIterableMapper() {
        super(1);
    }

    public final Iterable toIterable(List it) {
        Intrinsics.f(it, "it");
        return (Iterable)it;
    }

    @Override
    public Object invoke(Object value) {
        return this.toIterable((List)value);
    }
}
