/*
 * Injection factory for UserCollector: get() and create() return a new collector per call, and
 * getInstance() returns the one factory kept in InstanceHolder.
 */
package app.recipients;

import dagger.internal.Factory;

public final class UserCollectorProvider implements Factory {


    public static UserCollectorProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static UserCollector create() {
        return new UserCollector();
    }

    @Override
    public UserCollector get() {
        return create();
    }

    public abstract static class InstanceHolder {

        public static final UserCollectorProvider instance = new UserCollectorProvider();
    }
}
