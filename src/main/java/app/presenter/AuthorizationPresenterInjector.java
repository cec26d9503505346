package app.presenter;

import app.analytics.Analytics;

import app.error.ErrorHandler;

import com.tornetra.client.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Sets the fields every presenter gets from BasePresenter. The presenter factories call these
 * right after the constructor.
 */
public final class AuthorizationPresenterInjector {

    public static void injectDisposables(BasePresenter<?> instance, CompositeDisposable disposables) {
        instance.disposables = disposables;
    }

    public static void injectAnalytics(BasePresenter<?> instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectErrorHandler(BasePresenter<?> instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
