/*
 * Dagger factory that builds an AuthorizationPresenter. get pulls one value from each of eleven
 * providers, passes eight of them to the presenter constructor through newInstance, then sets the
 * remaining three through AuthorizationPresenterInjector. Each get call makes a new presenter. The
 * providers are untyped, so each value is cast in get, and a wrongly wired provider fails with
 * ClassCastException only when get runs.
 */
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

public final class AuthorizationPresenterProvider implements Factory<AuthorizationPresenter> {

  /**
   * Raw Provider fields: the expected type of each one is fixed only by the cast applied to it in
   * get.
   */
  public final Provider routerProvider;
  public final Provider authorizeUserUseCaseProvider;
  public final Provider getAuthEntityUseCaseProvider;
  /**
   * configProviderProvider supplies the AppConfigProvider while configProvider supplies the
   * Config; the names differ by one word, so match them carefully when rewiring.
   */
  public final Provider configProviderProvider;
  public final Provider remoteConfigProvider;
  public final Provider configProvider;
  /**
   * Both URL providers yield a BaseUrlInterceptor: apiUrlProvider feeds the constructor's apiUrl
   * argument and webUrlProvider feeds its webUrl argument.
   */
  public final Provider apiUrlProvider;
  public final Provider webUrlProvider;

  /**
   * These three feed member injection after construction, not the constructor.
   */
  public final Provider disposablesProvider;
  public final Provider analyticsProvider;
  public final Provider errorHandlerProvider;

  public AuthorizationPresenterProvider(Provider routerProvider, Provider authorizeUserUseCaseProvider,
      Provider getAuthEntityUseCaseProvider, Provider configProviderProvider, Provider remoteConfigProvider,
      Provider configProvider, Provider apiUrlProvider, Provider webUrlProvider,
      Provider disposablesProvider, Provider analyticsProvider, Provider errorHandlerProvider) {
    this.routerProvider = routerProvider;
    this.authorizeUserUseCaseProvider = authorizeUserUseCaseProvider;
    this.getAuthEntityUseCaseProvider = getAuthEntityUseCaseProvider;
    this.configProviderProvider = configProviderProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.configProvider = configProvider;
    this.apiUrlProvider = apiUrlProvider;
    this.webUrlProvider = webUrlProvider;
    this.disposablesProvider = disposablesProvider;
    this.analyticsProvider = analyticsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it does nothing beyond
   * calling it.
   */
  public static AuthorizationPresenterProvider create(Provider routerProvider,
      Provider authorizeUserUseCaseProvider, Provider getAuthEntityUseCaseProvider, Provider configProviderProvider,
      Provider remoteConfigProvider, Provider configProvider, Provider apiUrlProvider,
      Provider webUrlProvider, Provider disposablesProvider, Provider analyticsProvider,
      Provider errorHandlerProvider) {
    return new AuthorizationPresenterProvider(routerProvider, authorizeUserUseCaseProvider, getAuthEntityUseCaseProvider,
        configProviderProvider, remoteConfigProvider, configProvider, apiUrlProvider, webUrlProvider, disposablesProvider,
        analyticsProvider, errorHandlerProvider);
  }

  /**
   * Argument order must match the constructor; apiUrl and webUrl are both BaseUrlInterceptor,
   * so swapping them still compiles.
   */
  public static AuthorizationPresenter newInstance(Router router, AuthorizeUserUseCase authorizeUserUseCase, GetAuthEntityUseCase getAuthEntityUseCase,
                                                   AppConfigProvider configProvider, FirebaseRemoteConfig remoteConfig,
                                                   Config config, BaseUrlInterceptor apiUrl, BaseUrlInterceptor webUrl) {
    return new AuthorizationPresenter(router, authorizeUserUseCase, getAuthEntityUseCase, configProvider, remoteConfig, config, apiUrl, webUrl);
  }

  @Override
  public AuthorizationPresenter get() {
    // Constructor dependencies are fetched and passed first, and the injected fields are set only
    // afterwards, so the presenter's constructor cannot use disposables, analytics or the error
    // handler.
    AuthorizationPresenter presenter = newInstance((Router)routerProvider.get(), (AuthorizeUserUseCase)authorizeUserUseCaseProvider.get(), (GetAuthEntityUseCase)getAuthEntityUseCaseProvider.get(), (AppConfigProvider)configProviderProvider.get(), (FirebaseRemoteConfig)remoteConfigProvider.get(), (Config)configProvider.get(), (BaseUrlInterceptor)apiUrlProvider.get(), (BaseUrlInterceptor)webUrlProvider.get());
    // A presenter obtained from newInstance alone lacks these three fields; only get returns it
    // fully injected.
    AuthorizationPresenterInjector.injectDisposables(presenter, (CompositeDisposable)disposablesProvider.get());
    AuthorizationPresenterInjector.injectAnalytics(presenter, (Analytics)analyticsProvider.get());
    AuthorizationPresenterInjector.injectErrorHandler(presenter, (ErrorHandler)errorHandlerProvider.get());
    return presenter;
  }

}
