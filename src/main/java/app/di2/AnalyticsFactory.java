package app.di2;

import com.google.firebase.analytics.FirebaseAnalytics;

import n4.EventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Each get builds a new FirebaseEventLogger around the FirebaseAnalytics from the provider; no
 * logger is cached.
 */
public final class AnalyticsFactory implements Factory {

    public final Provider analyticsProvider;

    public AnalyticsFactory(Provider analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public EventLogger get() {
        return proxyProvideAnalytics((FirebaseAnalytics) analyticsProvider.get());
    }

    public static AnalyticsFactory create(Provider analyticsProvider) {
        return new AnalyticsFactory(analyticsProvider);
    }

    public static EventLogger proxyProvideAnalytics(FirebaseAnalytics analytics) {
        return (EventLogger) Preconditions.checkNotNullFromProvides(
                AppModule.providers.provideAnalytics(analytics));
    }
}
