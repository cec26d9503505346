/*
 * Turns the URL of a page the login WebView has finished loading into an authorization attempt,
 * and moves to the done screen when it succeeds. authorize passes the URL to AuthorizeByGosUseCase
 * and runs the resulting Completable on the I/O scheduler. The result is delivered on the main
 * thread, so both callbacks may touch the router and the view. The subscription is added to the
 * base presenter's disposables, which ties it to the presenter's lifetime. A failure goes to the
 * shared error handler and does not navigate.
 */
package com.tornetra.client.feature.gosauthorization.presenter;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.gosauthorization.view.GosAuthorizationView;

import app.navigation.GosAuthorizationDoneScreen;
import app.navigation.Router;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Completable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import app.auth.AuthorizeByGosUseCase;

import moxy.InjectViewState;

import kotlin.Unit;

@InjectViewState
public final class GosAuthorizationPresenter extends BasePresenter<GosAuthorizationView> {
    public final Router router;

    public final AuthorizeByGosUseCase authorizeByGosUseCase;

    public GosAuthorizationPresenter(Router router, AuthorizeByGosUseCase authorizeByGosUseCase) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(authorizeByGosUseCase, "authorizeByGosUseCase");
        this.router = router;
        this.authorizeByGosUseCase = authorizeByGosUseCase;
    }

    public final void authorize(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Each call starts its own independent request, so a page that finishes more than once
        // sends the use case more than one request.
        Completable completable = authorizeByGosUseCase.execute(new AuthorizeByGosUseCase.AuthorizeRequest(url)).subscribeOn(getSchedulers().ioScheduler()).observeOn(getSchedulers().mainThreadScheduler());
        Intrinsics.checkNotNullExpressionValue(completable, "observeOn(...)");

        // Adapts the error callback to the Function1 shape that subscribeBy expects; invoke
        // returns Unit only to satisfy that signature.
        final class ErrorHandler extends Lambda implements Function1 {
            public final void handle(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GosAuthorizationPresenter.this.getErrorHandler().handleError(it);
            }

            @Override
            public Object invoke(Object o) {
                handle((Throwable) o);
                return Unit.INSTANCE;
            }

            public ErrorHandler() {
                super(1);
            }
        }

        // Once authorization completes, leave the login screen
        final class NavigateOnComplete extends Lambda implements Function0 {
            public final void navigate() {
                GosAuthorizationPresenter.this.router.navigateTo(new GosAuthorizationDoneScreen(null, 1, null));
            }

            @Override
            public Object invoke() {
                navigate();
                return Unit.INSTANCE;
            }

            public NavigateOnComplete() {
                super(0);
            }
        }

        // subscribeBy takes the error callback first and the completion callback second; adding
        // the result to getDisposables keeps the subscription from outliving the presenter.
        DisposableKt.addTo(SubscribersKt.subscribeBy(completable, new ErrorHandler(), new NavigateOnComplete()), getDisposables());
    }
}
