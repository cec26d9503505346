package app.config;

import android.content.Context;

import app.infra.PrefStore;

import ru.tornetra.kursk.R;

/**
 * App settings: the default school from the resources, and the remote-config values (demo mode,
 * the login-auth switch, the API developer key; only the key is kept across restarts).
 */
public final class AppConfigProvider {
    private static final String KEY_API_DEV_KEY = "AppConfigProvider.ApiDevKey";

    private final Context context;
    private final PrefStore prefStore;
    private boolean demoMode;
    private boolean showEnableLoginAuth;
    private String apiDevKey;

    public AppConfigProvider(Context context, PrefStore prefStore) {
        this.context = context;
        this.prefStore = prefStore;
        this.apiDevKey = prefStore.load(KEY_API_DEV_KEY);
    }

    /**
     * The school used until the user has chosen one.
     */
    public String getDefaultSchool() {
        return context.getString(R.string.default_school);
    }

    /**
     * The API developer key ("" when none was ever given).
     */
    public String getApiDevKey() {
        return apiDevKey;
    }

    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }

    public void setShowEnableLoginAuth(boolean showEnableLoginAuth) {
        this.showEnableLoginAuth = showEnableLoginAuth;
    }

    public void setApiDevKey(String apiDevKey) {
        this.apiDevKey = apiDevKey;
    }

    public void saveApiDevKey(String apiDevKey) {
        prefStore.save(KEY_API_DEV_KEY, apiDevKey);
    }
}
