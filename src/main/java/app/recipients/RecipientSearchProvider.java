/*
 * Injection factory for RecipientSearch: each get() or create() call returns a new
 * RecipientSearch, and getInstance() returns the single factory stored in InstanceHolder.
 */
package app.recipients;

import dagger.internal.Factory;

public final class RecipientSearchProvider implements Factory {


    public static RecipientSearchProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static RecipientSearch create() {
        return new RecipientSearch();
    }

    @Override
    public RecipientSearch get() {
        return create();
    }

    public abstract static class InstanceHolder {

        public static final RecipientSearchProvider instance = new RecipientSearchProvider();
    }
}
