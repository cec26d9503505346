package app.infra;

import prefs.PrefsSource;

import qd.c_2;
import qd.g_2;

public final class PrefManagerFactory implements c_2 {
    public final g_2 provider;

    public PrefManagerFactory(g_2 provider) {
        this.provider = provider;
    }

    public static PrefManagerFactory create(g_2 provider) {
        return new PrefManagerFactory(provider);
    }

    public static PreferenceManager createCookieManager(PrefsSource prefsSource) {
        return new PreferenceManager(prefsSource);
    }

    @Override
    public PreferenceManager get() {
        // The provider is asked on every call, so each get() builds a new PreferenceManager; a
        // source of another type fails the cast.
        return createCookieManager((PrefsSource) this.provider.get());
    }
}
