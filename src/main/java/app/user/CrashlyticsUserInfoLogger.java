package app.user;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Tags the reports sent to Firebase with the signed-in user. The member names are the obfuscated
 * ones the repositories call: d sets the login, c the school, a forgets both.
 */
public final class CrashlyticsUserInfoLogger {
    private static final String SCHOOL = "school";

    private final FirebaseAnalytics analytics;

    public CrashlyticsUserInfoLogger(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void d(String login) {
        analytics.setUserId(login);
    }

    public void c(String school) {
        analytics.setUserProperty(SCHOOL, school);
    }

    public void a() {
        analytics.setUserId(null);
        analytics.setUserProperty(SCHOOL, null);
    }
}
