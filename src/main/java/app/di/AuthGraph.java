/*
 * Wires sign-in and sign-out from the providers of DaggerAppGraph. The DataCleaner and the
 * user-info logger feed both LogoutManager and the Gos sign-in use case. The error handler built
 * on LogoutManager is then injected into both sign-in presenters. No provider here is wrapped in
 * DoubleCheck, and the lambdas build new objects on each get() on top of the shared app-wide ones.
 */
package app.di;

import app.auth.AuthorizeUserUseCase;
import app.auth.Config;
import app.auth.GetAuthEntityUseCase;
import app.authorization.di.AuthorizationPresenterProvider;
import app.di3.ProvideAlternateBaseUrlInterceptorFactory;
import app.di3.ProvideBaseUrlInterceptorFactory;
import app.error.ErrorHandler;
import app.error.ErrorHandlerProvider;
import app.error.ErrorParser;
import app.notify.SendNotificationUseCase;
import app.presenter.AuthorizationPresenterInjector;
import app.data.LogoutManager;
import app.data.LogoutManagerFactory;
import app.data.ResourceProviderFactory;
import app.user.CrashlyticsUserInfoLogger;
import app.user.DataCleaner;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tornetra.client.feature.authorization.presenter.AuthorizationPresenter;
import com.tornetra.client.feature.gosauthorization.presenter.GosAuthorizationPresenter;


import app.auth.AuthorizeByGosUseCase;

import javax.inject.Provider;


/**
 * Sign-in, sign-out and push, joined from the app graph: the two sign-in presenters, the error
 * handler whose forbidden answer logs out through LogoutManager, and SendNotificationUseCase.
 */
public final class AuthGraph {
    /**
     * The version the about dialog shows too.
     */
    static final String VERSION_NAME = "1.2.1";

    public final dagger.internal.Provider<DataCleaner> dataCleanerProvider;
    public final dagger.internal.Provider<CrashlyticsUserInfoLogger> userInfoLoggerProvider;
    public final Provider<LogoutManager> logoutManagerProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;
    public final Provider<AuthorizationPresenter> authorizationPresenterProvider;
    public final Provider<GosAuthorizationPresenter> gosAuthorizationPresenterProvider;
    public final Provider<SendNotificationUseCase> sendNotificationUseCaseProvider;

    public AuthGraph(DaggerAppGraph graph) {
        dataCleanerProvider = () -> new DataCleaner(graph.databaseProvider.get(), graph.sessionProvider.get(),
                graph.selectionStateProvider.get(), graph.notificationDispatcherProvider.get());
        userInfoLoggerProvider = () -> new CrashlyticsUserInfoLogger(graph.firebaseAnalyticsProvider.get());
        // LogoutManagerFactory.create and ErrorHandlerProvider.create receive the provider objects
        // as they stand at this point. That is why dataCleanerProvider and userInfoLoggerProvider
        // are assigned before logoutManagerProvider, and logoutManagerProvider before
        // errorHandlerProvider.
        logoutManagerProvider = LogoutManagerFactory.create(dataCleanerProvider, graph.tokenManagerProvider,
                userInfoLoggerProvider, graph.cookieJarProvider);
        errorHandlerProvider = ErrorHandlerProvider.create(() -> new ErrorParser(graph.gsonProvider.get()),
                ResourceProviderFactory.create(graph.contextProvider), logoutManagerProvider,
                graph.routerProvider, graph.analyticsProvider);
        // Config carries VERSION_NAME, and both base-URL interceptors come from the network module
        // that DaggerAppGraph holds. FirebaseRemoteConfig::getInstance is deferred until the
        // factory asks for it.
        authorizationPresenterProvider = AuthorizationPresenterProvider.create(graph.routerProvider,
                () -> new AuthorizeUserUseCase(graph.authRepositoryProvider.get()),
                () -> new GetAuthEntityUseCase(graph.authRepositoryProvider.get()),
                graph.configProvider, FirebaseRemoteConfig::getInstance, () -> new Config(VERSION_NAME),
                ProvideBaseUrlInterceptorFactory.create(graph.networkModule),
                ProvideAlternateBaseUrlInterceptorFactory.create(graph.networkModule),
                graph.disposableProvider, graph.analyticsProvider, errorHandlerProvider);
        // The Gos presenter is assembled by hand. Its constructor takes the router and a new
        // AuthorizeByGosUseCase, and AuthorizationPresenterInjector sets the disposables,
        // analytics and error handler afterwards, in the same steps AnnouncementsGraph uses for
        // its info presenter.
        gosAuthorizationPresenterProvider = () -> {
            GosAuthorizationPresenter presenter = new GosAuthorizationPresenter(graph.routerProvider.get(),
                    new AuthorizeByGosUseCase(graph.sessionProvider.get(), dataCleanerProvider.get(),
                            graph.tokenManagerProvider.get(), userInfoLoggerProvider.get(), graph.configProvider.get()));
            AuthorizationPresenterInjector.injectDisposables(presenter, graph.disposableProvider.get());
            AuthorizationPresenterInjector.injectAnalytics(presenter, graph.analyticsProvider.get());
            AuthorizationPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
            return presenter;
        };
        // The message repository comes from MessagesGraph and the announcement repository from
        // AnnouncementsGraph, so notifications act on the same kept announcements the announcement
        // screens read.
        sendNotificationUseCaseProvider = () -> new SendNotificationUseCase(graph.notificationDispatcherProvider.get(),
                MessagesGraph.of(graph).messageRepository,
                AnnouncementsGraph.of(graph).announcementRepositoryProvider.get());
    }
}
