package com.tornetra.client.feature.sendmessage.presenter;

import fe.Function1;

import ge.Intrinsics;
import ge.Lambda;

import java.util.List;
import java.util.Set;

import td.v_2;

/**
 * Turns the mapped chip list into a Set for the receivers chain. A null list fails the Intrinsics
 * check.
 */
public final class ToSetMapper extends Lambda implements Function1 {
    public static final ToSetMapper INSTANCE = new ToSetMapper();

    public ToSetMapper() {
        super(1);
    }

    public final Set toSet(List it) {
        Intrinsics.f(it, "it");
        return v_2.d0((Iterable)it);
    }

    @Override
    public Object invoke(Object value) {
        return this.toSet((List)value);
    }
}
