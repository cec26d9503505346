/*
 * Reached through its Factory from the dispatching injector. inject casts the instance, copies the
 * shared disposables, analytics and router from DaggerAppGraph, and creates the snackbar, keyboard
 * delegate and navigator for this one activity.
 */
package app.di;

import app.di3.SubcomponentJ;
import app.navigation.AppNavigator;

import com.tornetra.client.feature.authorization.view.AuthorizationActivity;

import keyboard.KeyboardAnimationDelegate;

import app.util.ActivityUtils;

/**
 * Injects AuthorizationActivity: the base fields, its snackbar, keyboard delegate and navigator,
 * and the provider its presenter comes from.
 */
public final class AuthorizationActivityInjector implements SubcomponentJ {

    private final DaggerAppGraph graph;

    public AuthorizationActivityInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        AuthorizationActivity activity = (AuthorizationActivity) instance;
        activity.disposables = graph.disposableProvider.get();
        activity.analytics = graph.analyticsProvider.get();
        activity.router = graph.routerProvider.get();
        activity.snackbarDelegate = new app.snackbar.SnackbarDelegate(ActivityUtils.getRootView(activity));
        activity.keyboardAnimationDelegate = new KeyboardAnimationDelegate(activity);
        activity.navigator = new AppNavigator(activity, android.R.id.content);
        // A new AuthGraph is built on each injection, and the activity keeps only its
        // authorization presenter provider, which carries the error handler and logout chain
        // behind it.
        activity.providerPresenter = new AuthGraph(graph).authorizationPresenterProvider;
    }

    public static final class Factory implements SubcomponentJ.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentJ create(Object instance) {
            return new AuthorizationActivityInjector(graph);
        }
    }
}
