package app.user;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Tags the reports sent to Firebase with the signed-in user: the login, the school, or neither.
 */
public final class CrashlyticsUserInfoLogger {
    private static final String SCHOOL = "school";

    private final FirebaseAnalytics analytics;

    public CrashlyticsUserInfoLogger(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void setLogin(String login) {
        analytics.setUserId(login);
    }

    public void setSchool(String school) {
        analytics.setUserProperty(SCHOOL, school);
    }

    public void clear() {
        analytics.setUserId(null);
        analytics.setUserProperty(SCHOOL, null);
    }
}
