/*
 * Fills a FinalGradesFragment's fields: a MarksGraph made for each injection supplies the
 * presenter provider and the snackbar, and the app graph supplies the shared objects. The Factory
 * passes only the graph.
 */
package app.di;

import app.di3.SubcomponentK;

import com.tornetra.client.feature.finalgrades.view.FinalGradesFragment;

import spinner.StudentsSpinnerAdapter;

/**
 * Injects FinalGradesFragment: the base fields, its presenter, students spinner and snackbar.
 */
public final class FinalGradesFragmentInjector implements SubcomponentK {

    private final DaggerAppGraph graph;

    public FinalGradesFragmentInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        FinalGradesFragment fragment = (FinalGradesFragment) instance;
        MarksGraph marks = new MarksGraph(graph);
        fragment.disposables = graph.disposableProvider.get();
        fragment.analytics = graph.analyticsProvider.get();
        // A method reference, so each call builds a new FinalGradesPresenter whose base fields
        // MarksGraph sets.
        fragment.providerPresenter = marks::finalGradesPresenter;
        fragment.studentsSpinnerAdapter = new StudentsSpinnerAdapter();
        // requireActivity throws if the fragment is not yet attached.
        fragment.snackbarDelegate = MarksGraph.snackbarDelegate(fragment.requireActivity());
    }

    public static final class Factory implements SubcomponentK.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentK create(Object instance) {
            return new FinalGradesFragmentInjector(graph);
        }
    }
}
