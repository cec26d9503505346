// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which cannot be had here:
// Maven Central here serves no version of it within the AndroidX ceilings, and the real one fetches its values
// from Google's servers through a FirebaseApp built from google-services values.
// In place of the server, this one "fetches" the values that the
// app keeps in its own SharedPreferences file "firebase_remote_config" (key -> value, any type, read as text).
// fetchAndActivate() makes those values the active ones; the getters read active values, else the
// type's zero value ("", 0, false). Tasks are the real ones from com.google.android.gms:play-services-tasks.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    /** Name of the app's SharedPreferences file that stands in for the Remote Config server. */
    public static final String SETTINGS_NAME = "firebase_remote_config";

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the app's "firebase_remote_config" settings and activates them. The result is true when this call
     * changed the active values, false when they were already active; it fails when the settings can't be read.
     */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        try {
            SharedPreferences settings = application().getSharedPreferences(SETTINGS_NAME, 0);
            for (Map.Entry<String, ?> e : settings.getAll().entrySet()) {
                fetched.put(e.getKey(), String.valueOf(e.getValue()));
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            if (fetched.equals(active)) {
                return Tasks.forResult(false);
            }
            active.clear();
            active.putAll(fetched);
            return Tasks.forResult(true);
        }
    }

    public String getString(String key) {
        String value = activeValue(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        Long value = asLong(activeValue(key));
        return value != null ? value : 0L;
    }

    public boolean getBoolean(String key) {
        Boolean value = asBoolean(activeValue(key));
        return value != null && value;
    }

    private synchronized String activeValue(String key) {
        return active.get(key);
    }

    private static Long asLong(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Boolean asBoolean(String text) {
        if (text == null) {
            return null;
        }
        if (TRUE.matcher(text).matches()) {
            return true;
        }
        return null;
    }

    /** The running app; there is no FirebaseApp to take the context from. */
    private static Application application() throws ReflectiveOperationException {
        Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (app == null) {
            throw new IllegalStateException("No running application to read " + SETTINGS_NAME + " from");
        }
        return (Application) app;
    }
}
