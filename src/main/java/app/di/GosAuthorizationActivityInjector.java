/*
 * Fills a GosAuthorizationActivity's fields from the app graph. Its presenter provider is taken
 * directly from a new AuthGraph rather than built here. The Factory passes only the graph and does
 * not use its instance argument.
 */
package app.di;

import app.di3.SubcomponentK;
import app.navigation.AppNavigator;

import com.tornetra.client.feature.gosauthorization.view.GosAuthorizationActivity;

import app.util.ActivityUtils;

/**
 * Injects GosAuthorizationActivity: the base fields, its snackbar and navigator, and the provider its presenter comes from.
 */
public final class GosAuthorizationActivityInjector implements SubcomponentK {

    private final DaggerAppGraph graph;

    public GosAuthorizationActivityInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        GosAuthorizationActivity activity = (GosAuthorizationActivity) instance;
        activity.disposables = graph.disposableProvider.get();
        activity.analytics = graph.analyticsProvider.get();
        activity.router = graph.routerProvider.get();
        // The snackbar attaches to the root view that ActivityUtils finds for this activity.
        activity.snackbarDelegate = new app.snackbar.SnackbarDelegate(ActivityUtils.getRootView(activity));
        // The navigator places screens into the activity's own content frame.
        activity.navigator = new AppNavigator(activity, android.R.id.content);
        // The provider object itself is handed over, so a presenter is made only when the activity
        // calls it.
        activity.providerPresenter = new AuthGraph(graph).gosAuthorizationPresenterProvider;
    }

    public static final class Factory implements SubcomponentK.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentK create(Object instance) {
            return new GosAuthorizationActivityInjector(graph);
        }
    }
}
