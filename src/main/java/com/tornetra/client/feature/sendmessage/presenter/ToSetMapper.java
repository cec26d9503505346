/*
 * A shared function object that checks a List is non-null and copies it into a Set with Kotlin's
 * toSet. Equal duplicates are dropped and first-seen order is kept, so [a, b, a] gives {a, b}.
 */
package com.tornetra.client.feature.sendmessage.presenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ToSetMapper extends Lambda implements Function1 {
    public static final ToSetMapper INSTANCE = new ToSetMapper();

    public ToSetMapper() {
        super(1);
    }

    public final Set toSet(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionsKt.toSet((Iterable)it);
    }

    @Override
    public Object invoke(Object value) {
        return this.toSet((List)value);
    }
}
