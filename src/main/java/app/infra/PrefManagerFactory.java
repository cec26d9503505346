/*
 * Dagger factory that builds a new PreferenceManager on each get, from the PrefsSource its
 * provider yields. create wraps the provider, and newInstance builds from a ready PrefsSource.
 */
package app.infra;

import prefs.PrefsSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrefManagerFactory implements Factory {
    public final Provider provider;

    public PrefManagerFactory(Provider provider) {
        this.provider = provider;
    }

    public static PrefManagerFactory create(Provider provider) {
        return new PrefManagerFactory(provider);
    }

    public static PreferenceManager newInstance(PrefsSource prefsSource) {
        return new PreferenceManager(prefsSource);
    }

    @Override
    public PreferenceManager get() {
        return newInstance((PrefsSource) this.provider.get());
    }
}
