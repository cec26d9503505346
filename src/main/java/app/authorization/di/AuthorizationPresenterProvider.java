package app.authorization.di;

import app.analytics.Analytics;

import app.auth.AuthorizeUserUseCase;
import app.auth.Config;
import app.auth.GetAuthEntityUseCase;

import app.config.AppConfigProvider;

import app.error.ErrorHandler;

import app.interceptor.BaseUrlInterceptor;

import app.navigation.Router;

import app.presenter.AuthorizationPresenterInjector;

import com.tornetra.client.feature.authorization.presenter.AuthorizationPresenter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds AuthorizationPresenter in two phases: the first eight dependencies go through the
 * constructor, and the last three are field-injected afterwards.
 */
public final class AuthorizationPresenterProvider implements Factory<AuthorizationPresenter> {

  public final Provider sessionProvider;
  public final Provider repositoryProvider;
  public final Provider interactorProvider;
  public final Provider settingsProvider;
  public final Provider remoteConfigProvider;
  public final Provider configProvider;
  public final Provider navigatorProvider;
  public final Provider routerProvider;

  public final Provider disposablesProvider;
  public final Provider analyticsProvider;
  public final Provider errorHandlerProvider;

  public AuthorizationPresenterProvider(Provider sessionProvider, Provider repositoryProvider,
      Provider interactorProvider, Provider settingsProvider, Provider remoteConfigProvider,
      Provider configProvider, Provider navigatorProvider, Provider routerProvider,
      Provider disposablesProvider, Provider analyticsProvider, Provider errorHandlerProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
    this.settingsProvider = settingsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.configProvider = configProvider;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.disposablesProvider = disposablesProvider;
    this.analyticsProvider = analyticsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static AuthorizationPresenterProvider create(Provider sessionProvider,
      Provider repositoryProvider, Provider interactorProvider, Provider settingsProvider,
      Provider remoteConfigProvider, Provider configProvider, Provider navigatorProvider,
      Provider routerProvider, Provider disposablesProvider, Provider analyticsProvider,
      Provider errorHandlerProvider) {
    return new AuthorizationPresenterProvider(sessionProvider, repositoryProvider, interactorProvider,
        settingsProvider, remoteConfigProvider, configProvider, navigatorProvider, routerProvider, disposablesProvider,
        analyticsProvider, errorHandlerProvider);
  }

  /**
   * Argument order must match the constructor; navigator and router are both BaseUrlInterceptor,
   * so swapping them still compiles.
   */
  public static AuthorizationPresenter newInstance(Router session, AuthorizeUserUseCase repository, GetAuthEntityUseCase interactor,
                                                   AppConfigProvider settings, FirebaseRemoteConfig remoteConfig,
                                                   Config config, BaseUrlInterceptor navigator, BaseUrlInterceptor router) {
    return new AuthorizationPresenter(session, repository, interactor, settings, remoteConfig, config, navigator, router);
  }

  @Override
  public AuthorizationPresenter get() {
    // Each cast applies to a raw provider; a mismatched binding throws ClassCastException here
    // rather than at compile time.
    Object instance = newInstance((Router)sessionProvider.get(), (AuthorizeUserUseCase)repositoryProvider.get(), (GetAuthEntityUseCase)interactorProvider.get(), (AppConfigProvider)settingsProvider.get(), (FirebaseRemoteConfig)remoteConfigProvider.get(), (Config)configProvider.get(), (BaseUrlInterceptor)navigatorProvider.get(), (BaseUrlInterceptor)routerProvider.get());
    // disposables, analytics and errorHandler are unset while the constructor runs, so the
    // constructor must not use them.
    AuthorizationPresenterInjector.injectDisposables((AuthorizationPresenter)instance, (CompositeDisposable)disposablesProvider.get());
    AuthorizationPresenterInjector.injectAnalytics((AuthorizationPresenter)instance, (Analytics)analyticsProvider.get());
    // Whether this ErrorHandler is shared or new depends on errorHandlerProvider;
    // ErrorHandlerProvider itself creates a new one per call.
    AuthorizationPresenterInjector.injectErrorHandler((AuthorizationPresenter)instance, (ErrorHandler)errorHandlerProvider.get());
    return (AuthorizationPresenter)instance;
  }

}
