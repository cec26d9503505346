/*
 * A shared, stateless error handler for the activity's merged input stream. invoke casts its
 * argument to Throwable, does nothing with it and returns Unit so it fits Function1.
 */
package com.tornetra.client.feature.authorization.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorIgnorer extends Lambda implements Function1 {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    public ErrorIgnorer() {
        super(1);
    }

    // Errors of the input stream are deliberately swallowed.
    public final void ignore(Throwable e) {
    }

    @Override
    public Object invoke(Object o) {
        ignore((Throwable) o);
        return Unit.INSTANCE;
    }
}
