/*
 * Injection factory for RecipientSelection. get() and create() return a new selection each time,
 * so separate callers get separate group lists, and getInstance() returns the single factory.
 */
package app.recipients;

import dagger.internal.Factory;

public final class RecipientSelectionProvider implements Factory {


    public static RecipientSelectionProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static RecipientSelection create() {
        return new RecipientSelection();
    }

    @Override
    public RecipientSelection get() {
        return create();
    }

    public abstract static class InstanceHolder {

        public static final RecipientSelectionProvider instance = new RecipientSelectionProvider();
    }
}
