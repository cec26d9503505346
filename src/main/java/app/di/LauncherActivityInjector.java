package app.di;

import app.launch.LauncherActivity;
import app.navigation.AppNavigator;

/**
 * Injects LauncherActivity: the shared router and session check, and its own AppNavigator.
 */
public final class LauncherActivityInjector implements ActivityComponent {

    private final DaggerAppGraph graph;

    public LauncherActivityInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        LauncherActivity activity = (LauncherActivity) instance;
        activity.router = graph.routerProvider.get();
        activity.authRepository = graph.authRepositoryProvider.get();
        // The launcher shows no fragments: the container is the content view.
        activity.navigator = new AppNavigator(activity, android.R.id.content);
    }

    public static final class Factory implements ActivityComponent.ActivityComponentBuilder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public ActivityComponent create(Object instance) {
            return new LauncherActivityInjector(graph);
        }
    }
}
