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

import io.reactivex.disposables.b_2;

import qd.c_2;
import qd.g_2;

public final class AnnouncementsPresenterFactory implements c_2 {
    public final g_2 viewProvider;
    public final g_2 interactorProvider;
    public final g_2 useCaseProvider;
    public final g_2 routerProvider;
    public final g_2 resourceProvider;
    public final g_2 disposablesProvider;
    public final g_2 analyticsProvider;
    public final g_2 dataProvider;

    /**
     * All providers share one type, so swapped arguments compile but then fail at the casts in
     * get().
     */
    public AnnouncementsPresenterFactory(g_2 viewProvider, g_2 interactorProvider, g_2 useCaseProvider, g_2 routerProvider, g_2 resourceProvider, g_2 disposablesProvider, g_2 analyticsProvider, g_2 dataProvider) {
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
        AuthorizationPresenterInjector.injectDisposables(instance, (b_2) disposablesProvider.get());
        AuthorizationPresenterInjector.injectAnalytics(instance, (Analytics) analyticsProvider.get());
        AuthorizationPresenterInjector.injectErrorHandler(instance, (ErrorHandler) dataProvider.get());
        return instance;
    }

    public static AnnouncementsPresenterFactory create(g_2 viewProvider, g_2 interactorProvider, g_2 useCaseProvider, g_2 routerProvider, g_2 resourceProvider, g_2 disposablesProvider, g_2 analyticsProvider, g_2 dataProvider) {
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
