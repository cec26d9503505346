package app.infra;

import android.content.SharedPreferences;

import prefs.PrefsSource;

/**
 * Counters and strings kept in the app's SharedPreferences; load answers "" for a missing key.
 */
public final class PreferenceManager implements PrefStore {
    private final SharedPreferences preferences;

    public PreferenceManager(PrefsSource prefsSource) {
        this.preferences = prefsSource.getPreferences();
    }

    /**
     * 0 for a counter never stored.
     */
    public int getCount(String key) {
        return preferences.getInt(key, 0);
    }

    public void putCount(String key, int count) {
        preferences.edit().putInt(key, count).apply();
    }

    @Override
    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public String load(String key) {
        String value = preferences.getString(key, "");
        return value != null ? value : "";
    }
}
