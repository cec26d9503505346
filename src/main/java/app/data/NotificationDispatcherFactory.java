/*
 * Dagger factory for NotificationDispatcher: get resolves the PreferenceManager from its provider
 * and passes it to newInstance, which constructs a new dispatcher on every call.
 */
package app.data;

import app.infra.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationDispatcherFactory implements Factory {

    public final Provider prefManagerProvider;

    public NotificationDispatcherFactory(Provider provider) {
        this.prefManagerProvider = provider;
    }

    @Override
    public NotificationDispatcher get() {
        // Each call yields a new dispatcher with its own subjects, so events from one instance
        // never reach observers of another.
        return newInstance((PreferenceManager) this.prefManagerProvider.get());
    }

    public static NotificationDispatcherFactory create(Provider provider) {
        return new NotificationDispatcherFactory(provider);
    }

    public static NotificationDispatcher newInstance(PreferenceManager preferenceManager) {
        return new NotificationDispatcher(preferenceManager);
    }
}
