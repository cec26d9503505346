package app.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.App;
import app.config.AppConfigProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start applies Remote Config (its stand-in reads "firebase_remote_config").
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAtStartTest {

    private static AppConfigProvider startWith(String demoVersion, String devKey) {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so both values are stored before onCreate runs.
        app.getSharedPreferences(FirebaseRemoteConfig.SETTINGS_NAME, Context.MODE_PRIVATE).edit()
                .putString("demo_mode_version_code", demoVersion)
                .putString("api_devkey", devKey).commit();
        app.onCreate();
        // Runs whatever onCreate posted to the main looper, so the config has been applied before
        // the provider is read.
        shadowOf(Looper.getMainLooper()).idle();
        return app.getGraph().configProvider.get();
    }

    @Test
    public void appliesTheDevKeyOutsideDemoMode() {
        AppConfigProvider config = startWith("202504010", "KEY-1");
        assertEquals("KEY-1", config.getApiDevKey());
        // The key is kept across restarts.
        assertEquals("KEY-1", startWith("202504010", "").getApiDevKey());
    }

    @Test
    public void demoModeKeepsTheStoredKey() {
        // With this demo version code the supplied key is not applied, and the provider returns an
        // empty key.
        AppConfigProvider config = startWith("202503311", "KEY-2");
        assertEquals("", config.getApiDevKey());
    }
}
