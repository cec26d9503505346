package com.tornetra.client.base;

import app.analytics.Analytics;

import app.error.ErrorHandler;

import app.rx.AppSchedulers;

import app.view.MessageView;

import app.rx.SchedulersProvider;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * Base of every presenter. disposables, analytics and errorHandler are set after the constructor
 * (AuthorizationPresenterInjector), so a constructor must not use them.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> {

    public CompositeDisposable disposables;
    public Analytics analytics;
    public ErrorHandler errorHandler;

    // Nothing injects the schedulers, so every presenter uses the app's own.
    private final SchedulersProvider schedulers = new AppSchedulers();

    public final CompositeDisposable getDisposables() {
        CompositeDisposable disposables = this.disposables;
        if (disposables == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disposables");
        }
        return disposables;
    }

    public final SchedulersProvider getSchedulers() {
        return schedulers;
    }

    public final ErrorHandler getErrorHandler() {
        ErrorHandler errorHandler = this.errorHandler;
        if (errorHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
        }
        return errorHandler;
    }

    /**
     * Lets the error handler report to this presenter's view. It gets the view state, not the
     * view, so messages also reach a view that is attached later.
     */
    @Override
    public void attachView(V view) {
        super.attachView(view);
        V viewState = getViewState();
        if (viewState instanceof MessageView) {
            getErrorHandler().attachView((MessageView) viewState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getDisposables().dispose();
    }
}
