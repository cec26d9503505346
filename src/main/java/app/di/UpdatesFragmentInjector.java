/*
 * Fills an UpdatesFragment's fields when inject runs. Its presenter provider calls
 * UpdatesGraph.presenter with this graph, so each call builds a new presenter and its use cases.
 */
package app.di;

import app.di3.SubcomponentH;
import app.snackbar.SnackbarDelegate;

import com.tornetra.client.feature.updates.view.UpdatesFragment;

import paging.UpdatesAdapter;

import scroll.ScrollDelegate;

import spinner.StudentsSpinnerAdapter;

/**
 * Injects UpdatesFragment: the base fields, its list adapter (which asks the fragment for pages),
 * scroll delegate, students spinner adapter, a snackbar on the activity's content, and the
 * presenter's provider (UpdatesGraph).
 */
public final class UpdatesFragmentInjector implements SubcomponentH {

    private final DaggerAppGraph graph;

    public UpdatesFragmentInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        UpdatesFragment fragment = (UpdatesFragment) instance;
        fragment.disposables = graph.disposableProvider.get();
        fragment.analytics = graph.analyticsProvider.get();
        fragment.adapter = new UpdatesAdapter(fragment);
        fragment.scrollDelegate = new ScrollDelegate();
        fragment.studentsSpinnerAdapter = new StudentsSpinnerAdapter();
        // Looks up the content view through requireActivity, which throws if the fragment is not
        // attached, so the snackbar is bound to the host activity's content at injection.
        fragment.snackbarDelegate = new SnackbarDelegate(fragment.requireActivity().findViewById(android.R.id.content));
        // The lambda defers building until the fragment asks, so inject itself builds no
        // repositories or use cases.
        fragment.providerPresenter = () -> UpdatesGraph.presenter(graph);
    }

    public static final class Factory implements SubcomponentH.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentH create(Object instance) {
            return new UpdatesFragmentInjector(graph);
        }
    }
}
