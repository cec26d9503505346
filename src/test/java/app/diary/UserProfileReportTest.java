/*
 * Checks that loading the diary reports the signed-in user's profile to AppMetrica. A Robolectric
 * shadow replaces the two static YandexMetrica calls. Each shadow method stores its argument in a
 * static field, then calls the real method through a `@Direct` reflector, so the library still
 * runs. The test waits for a reported profile and checks the profile ID that was set.
 */
package app.diary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;

import app.StandIn;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.UserProfile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * When the diary loads, the signed-in user's profile from the stand-in goes to AppMetrica
 * (the real library, through a shadow that records the calls).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UserProfileReportTest.ShadowYandexMetrica.class)
public class UserProfileReportTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Implements(YandexMetrica.class)
    public static class ShadowYandexMetrica {
        static String profileId;
        static UserProfile profile;

        @Implementation
        protected static void setUserProfileID(String id) {
            profileId = id;
            // Calls the original library method instead of the shadow, so recording the call does
            // not change the library's behaviour.
            reflector(Metrica.class).setUserProfileID(id);
        }

        @Implementation
        protected static void reportUserProfile(UserProfile reported) {
            profile = reported;
            reflector(Metrica.class).reportUserProfile(reported);
        }
    }

    @ForType(YandexMetrica.class)
    interface Metrica {
        @Static
        @Direct
        void setUserProfileID(String id);

        @Static
        @Direct
        void reportUserProfile(UserProfile profile);
    }

    @Test
    public void theDiaryReportsTheProfileOfTheSignedInUser() {
        standIn.openMain(new Intent());
        // The profile is reported asynchronously after the diary loads, so the test waits for it
        // before reading the recorded ID.
        StandIn.waitUntil("the reported profile", () -> ShadowYandexMetrica.profile != null);
        assertEquals("parent", ShadowYandexMetrica.profileId);
    }
}
