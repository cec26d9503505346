/*
 * Fills the fields of the AboutUserActivity that the dispatching injector hands over. App-wide
 * objects come from the providers of DaggerAppGraph, while the navigator, snackbar, clipboard
 * helper and spinner adapter are created for this one activity. A ProfileFilesGraph made with each
 * injector supplies the profile pieces. The presenter is not built here: the activity gets a
 * lambda that builds a new AboutUserPresenter each time it is called.
 */
package app.di;

import app.di3.SubcomponentK;
import app.navigation.AppNavigator;

import com.tornetra.client.feature.aboutUser.presenter.AboutUserPresenter;
import com.tornetra.client.feature.aboutUser.view.AboutUserActivity;

import spinner.StudentsSpinnerAdapter;

/**
 * Injects AboutUserActivity: the base fields, its helpers, and the provider of its presenter.
 */
public final class AboutUserActivityInjector implements SubcomponentK {

    private final DaggerAppGraph graph;
    private final ProfileFilesGraph feature;

    public AboutUserActivityInjector(DaggerAppGraph graph) {
        this.graph = graph;
        this.feature = new ProfileFilesGraph(graph);
    }

    @Override
    public void inject(Object instance) {
        AboutUserActivity activity = (AboutUserActivity) instance;
        activity.disposables = graph.disposableProvider.get();
        activity.analytics = graph.analyticsProvider.get();
        activity.router = graph.routerProvider.get();
        activity.navigator = new AppNavigator(activity, android.R.id.content);
        // The clipboard helper on the next line reads activity.snackbarDelegate, so this
        // assignment has to come before it.
        activity.snackbarDelegate = ProfileFilesGraph.snackbar(activity.getWindow().getDecorView());
        activity.clipboardDelegate = feature.clipboard(activity.snackbarDelegate);
        activity.studentsSpinnerAdapter = new StudentsSpinnerAdapter();
        activity.presenterProvider = () -> feature.presenter(new AboutUserPresenter(feature.profileRepository(),
                feature.observeStudentsUseCase(), feature.studentsMapper(), graph.selectionStateProvider.get()));
    }

    public static final class Factory implements SubcomponentK.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentK create(Object instance) {
            return new AboutUserActivityInjector(graph);
        }
    }
}
