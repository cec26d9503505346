/*
 * Dagger factory that supplies Analytics. get fetches a FirebaseAnalytics from the held provider
 * and passes it to the static proxy, which obtains the Analytics from MainActivityModule.providers
 * and rejects a null result.
 */
package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.Analytics;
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
    public Analytics get() {
        // The provider is queried on every call, and the cast assumes it yields a
        // FirebaseAnalytics.
        return proxyProvideAnalytics((FirebaseAnalytics) analyticsProvider.get());
    }

    public static AnalyticsFactory create(Provider analyticsProvider) {
        return new AnalyticsFactory(analyticsProvider);
    }

    public static Analytics proxyProvideAnalytics(FirebaseAnalytics analytics) {
        // A null from provideAnalytics surfaces here as an exception instead of an injected null.
        return (Analytics) Preconditions.checkNotNullFromProvides(
                MainActivityModule.providers.provideAnalytics(analytics));
    }
}
