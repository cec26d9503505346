package app.analytics;

import android.os.Bundle;

import app.analytics.Analytics;
import app.analytics.AnalyticsScreen;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports each shown screen to Firebase Analytics as a screen_view event named after the
 * constant.
 */
public final class FirebaseEventLogger implements Analytics {

    public final FirebaseAnalytics analytics;

    public FirebaseEventLogger(FirebaseAnalytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }

    @Override
    public void logEvent(AnalyticsScreen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Bundle params = new Bundle();
        // "screen_view" and "screen_name" are the values of FirebaseAnalytics.Event.SCREEN_VIEW
        // and FirebaseAnalytics.Param.SCREEN_NAME.
        params.putString("screen_name", screen.name());
        analytics.logEvent("screen_view", params);
    }
}
