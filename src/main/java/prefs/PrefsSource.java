/*
 * Opens the private preferences file by its fixed name once, when built, and returns that same
 * instance on every getPreferences call.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file.
 */
public final class PrefsSource {
    private final SharedPreferences preferences;

    public PrefsSource(Context context) {
        this.preferences = context.getSharedPreferences("tornetra_prefs", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
