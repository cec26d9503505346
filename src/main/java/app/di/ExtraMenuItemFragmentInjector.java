/*
 * Fills an ExtraMenuItemFragment's fields. Shared objects come from the app graph, while the view
 * helpers and the presenter's parts come from a ProfileFilesGraph built with each injector. The
 * snackbar is set before the clipboard helper because the helper is handed that same delegate. The
 * Factory passes only the graph and does not use its instance argument.
 */
package app.di;

import app.di3.SubcomponentJ;
import app.ui.common.ItemIndexFinder;

import com.tornetra.client.feature.extraMenuItemInfo.presenter.ExtraMenuItemPresenter;
import com.tornetra.client.feature.extraMenuItemInfo.view.ExtraMenuItemFragment;

import spinner.StudentsSpinnerAdapter;

/**
 * Injects ExtraMenuItemFragment: the base fields, its helpers, and the provider of its presenter.
 */
public final class ExtraMenuItemFragmentInjector implements SubcomponentJ {

    private final DaggerAppGraph graph;
    private final ProfileFilesGraph feature;

    public ExtraMenuItemFragmentInjector(DaggerAppGraph graph) {
        this.graph = graph;
        this.feature = new ProfileFilesGraph(graph);
    }

    @Override
    public void inject(Object instance) {
        ExtraMenuItemFragment fragment = (ExtraMenuItemFragment) instance;
        fragment.disposables = graph.disposableProvider.get();
        fragment.analytics = graph.analyticsProvider.get();
        // requireActivity throws if the fragment is detached; the snackbar attaches to the
        // activity's android.R.id.content view.
        fragment.snackbarDelegate = ProfileFilesGraph.snackbar(
                fragment.requireActivity().findViewById(android.R.id.content));
        fragment.clipboardDelegate = feature.clipboard(fragment.snackbarDelegate);
        fragment.studentsSpinnerAdapter = new StudentsSpinnerAdapter();
        // The lambda builds a new presenter, with a fresh use case and mapper from feature, each
        // time the fragment asks, then passes it through feature.presenter.
        fragment.providerPresenter = () -> feature.presenter(new ExtraMenuItemPresenter(
                feature.observeStudentsUseCase(), feature.studentsMapper(), graph.selectionStateProvider.get(),
                new ItemIndexFinder(), graph.routerProvider.get()));
    }

    public static final class Factory implements SubcomponentJ.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentJ create(Object instance) {
            return new ExtraMenuItemFragmentInjector(graph);
        }
    }
}
