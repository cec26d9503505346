/*
 * Copies the student id read from local state into the shared Ref that FindGradeIndex reads later
 * in the same load chain.
 */
package com.tornetra.client.feature.finalgrades.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SelectedKeyStore extends Lambda implements Function1 {
    public final Ref.ObjectRef selectedKey;

    public SelectedKeyStore(Ref.ObjectRef selectedKey) {
        super(1);
        this.selectedKey = selectedKey;
    }

    public final void invoke(String it) {
        // A null id throws here, which fails the whole load and sends it to the error handler
        // instead of the grade list.
        Intrinsics.checkNotNull(it);
        this.selectedKey.element = it;
    }

    @Override
    public Object invoke(Object p1) {
        String p11 = (String)p1;
        this.invoke(p11);
        return Unit.INSTANCE;
    }
}
