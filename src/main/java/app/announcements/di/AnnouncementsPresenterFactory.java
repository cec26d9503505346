package app.announcements.di;

import app.analytics.Analytics;

import app.announcements.AnnouncementsInteractor;
import app.announcements.AnnouncementsResources;

import app.error.ErrorHandler;

import app.mapper.AnnouncementMapper;

import app.navigation.Router;

import app.paging.PageDelegate;

import app.presenter.AuthorizationPresenterInjector;

import com.tornetra.client.feature.announcements.presenter.AnnouncementsPresenter;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnnouncementsPresenterFactory implements Factory {
    public final Provider viewProvider;
    public final Provider interactorProvider;
    public final Provider useCaseProvider;
    public final Provider routerProvider;
    public final Provider resourceProvider;
    public final Provider disposablesProvider;
    public final Provider analyticsProvider;
    public final Provider dataProvider;

    /**
     * All providers share one type, so swapped arguments compile but then fail at the casts in
     * get().
     */
    public AnnouncementsPresenterFactory(Provider viewProvider, Provider interactorProvider, Provider useCaseProvider, Provider routerProvider, Provider resourceProvider, Provider disposablesProvider, Provider analyticsProvider, Provider dataProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.useCaseProvider = useCaseProvider;
        this.routerProvider = routerProvider;
        this.resourceProvider = resourceProvider;
        this.disposablesProvider = disposablesProvider;
        this.analyticsProvider = analyticsProvider;
        this.dataProvider = dataProvider;
    }

    /**
     * Every call builds a new presenter and calls each provider exactly once.
     */
    @Override
    public AnnouncementsPresenter get() {
        // Field names do not match what is cast: viewProvider supplies the Router, useCaseProvider
        // the PageDelegate, routerProvider the AnnouncementMapper, and dataProvider the
        // ErrorHandler.
        AnnouncementsPresenter instance = newPresenter((Router) viewProvider.get(), (AnnouncementsInteractor) interactorProvider.get(), (PageDelegate) useCaseProvider.get(), (AnnouncementMapper) routerProvider.get(), (AnnouncementsResources) resourceProvider.get());
        // These three are injected only after construction, so the presenter constructor cannot
        // use them.
        AuthorizationPresenterInjector.injectDisposables(instance, (CompositeDisposable) disposablesProvider.get());
        AuthorizationPresenterInjector.injectAnalytics(instance, (Analytics) analyticsProvider.get());
        AuthorizationPresenterInjector.injectErrorHandler(instance, (ErrorHandler) dataProvider.get());
        return instance;
    }

    public static AnnouncementsPresenterFactory create(Provider viewProvider, Provider interactorProvider, Provider useCaseProvider, Provider routerProvider, Provider resourceProvider, Provider disposablesProvider, Provider analyticsProvider, Provider dataProvider) {
        return new AnnouncementsPresenterFactory(viewProvider, interactorProvider, useCaseProvider, routerProvider, resourceProvider, disposablesProvider, analyticsProvider, dataProvider);
    }

    /**
     * Parameter names do not match their types. The order must match the AnnouncementsPresenter
     * constructor.
     */
    public static AnnouncementsPresenter newPresenter(Router view, AnnouncementsInteractor interactor, PageDelegate useCase, AnnouncementMapper router, AnnouncementsResources resource) {
        return new AnnouncementsPresenter(view, interactor, useCase, router, resource);
    }
}
