/*
 * Dagger factory for ErrorHandler. get constructs the handler from the error parser and resource
 * provider, then assigns the interactor, router and analytics through ErrorHandlerInjector,
 * returning a new fully wired instance on each call.
 */
package app.error;

import app.analytics.Analytics;

import app.domain.Interactor;
import app.domain.ResourceProvider;

import app.navigation.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorHandlerProvider implements Factory<ErrorHandler> {

    /**
     * Untyped providers: their expected types are fixed by the casts in get.
     */
    public final Provider codeParserProvider;
    public final Provider resourceRepositoryProvider;
    public final Provider interactorProvider;
    public final Provider sessionProvider;
    public final Provider analyticsProvider;

    public ErrorHandlerProvider(Provider codeParserProvider, Provider resourceRepositoryProvider, Provider interactorProvider, Provider sessionProvider, Provider analyticsProvider) {
        this.codeParserProvider = codeParserProvider;
        this.resourceRepositoryProvider = resourceRepositoryProvider;
        this.interactorProvider = interactorProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ErrorHandlerProvider create(Provider codeParserProvider, Provider resourceRepositoryProvider, Provider interactorProvider, Provider sessionProvider, Provider analyticsProvider) {
        return new ErrorHandlerProvider(codeParserProvider, resourceRepositoryProvider, interactorProvider, sessionProvider, analyticsProvider);
    }

    /**
     * Constructor-only path: the result has null interactor, session and analytics, so its 403
     * handling skips both logout and navigation.
     */
    public static ErrorHandler provideInstance(ErrorParser codeParser, ResourceProvider resourceRepository) {
        return new ErrorHandler(codeParser, resourceRepository);
    }

    @Override
    public ErrorHandler get() {
        Object instance = provideInstance((ErrorParser)codeParserProvider.get(), (ResourceProvider)resourceRepositoryProvider.get());
        // Injection must follow construction because these are plain fields on the new instance;
        // each setter touches a separate field, so their order among themselves has no effect
        // here.
        ErrorHandlerInjector.injectInteractor((ErrorHandler)instance, (Interactor)interactorProvider.get());
        ErrorHandlerInjector.injectSession((ErrorHandler)instance, (Router)sessionProvider.get());
        ErrorHandlerInjector.injectAnalytics((ErrorHandler)instance, (Analytics)analyticsProvider.get());
        return (ErrorHandler)instance;
    }
}
