package app.analytics;

/**
 * Records that a screen or dialog was shown.
 */
public interface Analytics {

    void logEvent(AnalyticsScreen screen);
}
