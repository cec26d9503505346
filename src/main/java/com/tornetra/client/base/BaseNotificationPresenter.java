package com.tornetra.client.base;

import app.navigation.Router;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpView;

/**
 * A BasePresenter that navigates through the shared Router. The constructors of its subclasses
 * do not take the router: it is set after the constructor, like the fields of BasePresenter.
 */
public abstract class BaseNotificationPresenter<V extends MvpView> extends BasePresenter<V> {

    public Router router;

    public final Router getRouter() {
        Router router = this.router;
        if (router == null) {
            Intrinsics.throwUninitializedPropertyAccessException("router");
        }
        return router;
    }
}
