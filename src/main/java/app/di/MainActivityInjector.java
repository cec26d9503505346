/*
 * Fills a MainActivity's fields. The router, notification dispatcher, preferences and API come
 * from the app graph's providers, while the navigator and the logout interactor are built for each
 * injection. The Factory hands each injector only the graph.
 */
package app.di;

import app.di3.SubcomponentA;

import com.tornetra.client.feature.main.view.MainActivity;

import app.navigation.MainNavigator;
import ru.tornetra.kursk.R;

/**
 * Injects MainActivity: the base fields, the shared notification counters, and its MainNavigator
 * on mainFragmentsContainer.
 */
public final class MainActivityInjector implements SubcomponentA {

    private final DaggerAppGraph graph;

    public MainActivityInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        MainActivity activity = (MainActivity) instance;
        activity.disposables = graph.disposableProvider.get();
        activity.analytics = graph.analyticsProvider.get();
        activity.router = graph.routerProvider.get();
        activity.notificationDispatcher = graph.notificationDispatcherProvider.get();
        activity.preferenceManager = graph.preferenceManagerProvider.get();
        // Navigation places screens inside the mainFragmentsContainer view, so that view must be
        // in the activity's layout by the time the navigator is used.
        activity.navigator = new MainNavigator(activity, R.id.mainFragmentsContainer);
        activity.coreAppApi = graph.coreAppApiProvider.get();
        // A temporary ProfileFilesGraph supplies the logout interactor, and only its result is
        // kept.
        activity.logoutInteractor = new ProfileFilesGraph(graph).logoutInteractor();
    }

    public static final class Factory implements SubcomponentA.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentA create(Object instance) {
            return new MainActivityInjector(graph);
        }
    }
}
