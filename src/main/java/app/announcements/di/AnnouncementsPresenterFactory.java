/*
 * Builds AnnouncementsPresenter instances for dependency injection. The factory only stores eight
 * providers. Each get() call pulls five of them to run the presenter constructor through
 * newPresenter, then pulls the other three and hands them to AuthorizationPresenterInjector for
 * member injection before returning the instance. Every get() asks each provider again, so whether
 * two presenters share a dependency is decided by the providers, not here.
 */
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
    /**
     * Providers are untyped, so the casts in get() fix the expected types; a provider yielding
     * another type fails with ClassCastException only when get() runs.
     */
    public final Provider routerProvider;
    public final Provider interactorProvider;
    public final Provider pageDelegateProvider;
    public final Provider mapperProvider;
    public final Provider resourceProvider;
    public final Provider disposablesProvider;
    public final Provider analyticsProvider;
    public final Provider errorHandlerProvider;

    public AnnouncementsPresenterFactory(Provider routerProvider, Provider interactorProvider, Provider pageDelegateProvider, Provider mapperProvider, Provider resourceProvider, Provider disposablesProvider, Provider analyticsProvider, Provider errorHandlerProvider) {
        this.routerProvider = routerProvider;
        this.interactorProvider = interactorProvider;
        this.pageDelegateProvider = pageDelegateProvider;
        this.mapperProvider = mapperProvider;
        this.resourceProvider = resourceProvider;
        this.disposablesProvider = disposablesProvider;
        this.analyticsProvider = analyticsProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public AnnouncementsPresenter get() {
        AnnouncementsPresenter instance = newPresenter((Router) routerProvider.get(), (AnnouncementsInteractor) interactorProvider.get(), (PageDelegate) pageDelegateProvider.get(), (AnnouncementMapper) mapperProvider.get(), (AnnouncementsResources) resourceProvider.get());
        // Member injection follows construction, so the presenter's constructor cannot see the
        // disposables, analytics or error handler; they are only in place once get() returns.
        AuthorizationPresenterInjector.injectDisposables(instance, (CompositeDisposable) disposablesProvider.get());
        AuthorizationPresenterInjector.injectAnalytics(instance, (Analytics) analyticsProvider.get());
        AuthorizationPresenterInjector.injectErrorHandler(instance, (ErrorHandler) errorHandlerProvider.get());
        return instance;
    }

    /**
     * Static entry point that keeps no state of its own and returns a fresh factory around the
     * same providers.
     */
    public static AnnouncementsPresenterFactory create(Provider routerProvider, Provider interactorProvider, Provider pageDelegateProvider, Provider mapperProvider, Provider resourceProvider, Provider disposablesProvider, Provider analyticsProvider, Provider errorHandlerProvider) {
        return new AnnouncementsPresenterFactory(routerProvider, interactorProvider, pageDelegateProvider, mapperProvider, resourceProvider, disposablesProvider, analyticsProvider, errorHandlerProvider);
    }

    /**
     * The parameter order must match the AnnouncementsPresenter
     * constructor.
     */
    public static AnnouncementsPresenter newPresenter(Router router, AnnouncementsInteractor interactor, PageDelegate pageDelegate, AnnouncementMapper mapper, AnnouncementsResources resources) {
        // Can be called without any providers, but the returned presenter then lacks the three
        // values that get() injects afterwards.
        return new AnnouncementsPresenter(router, interactor, pageDelegate, mapper, resources);
    }
}
