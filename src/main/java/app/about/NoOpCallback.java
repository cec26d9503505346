/*
 * Default confirm callback: takes no arguments, does nothing and returns Unit. The shared INSTANCE
 * stands in wherever no real callback has been set.
 */
package app.about;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda<Unit> implements Function0<Unit> {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        // The arity passed to Lambda is 0, matching Function0.
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public void doNothing() {
        // Default confirm callback does nothing.
    }
}
