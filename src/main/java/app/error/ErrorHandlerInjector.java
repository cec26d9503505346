/*
 * Static setters that assign the interactor, router and analytics fields of an already constructed
 * ErrorHandler; ErrorHandlerProvider.get calls them right after construction.
 */
package app.error;

import app.analytics.Analytics;

import app.domain.Interactor;

import app.navigation.Router;

public abstract class ErrorHandlerInjector {

    public static void injectInteractor(ErrorHandler injectInstance, Interactor interactor) {
        injectInstance.interactor = interactor;
    }

    public static void injectSession(ErrorHandler injectInstance, Router router) {
        injectInstance.session = router;
    }

    public static void injectAnalytics(ErrorHandler injectInstance, Analytics analytics) {
        injectInstance.analytics = analytics;
    }

}
