/*
 * Fills a MarksFragment's fields from a MarksGraph built for each injection and from the app
 * graph's providers. Unlike the diary fragment, it reaches the app's fragment injector through the
 * graph's context provider rather than through the activity.
 */
package app.di;

import app.App;
import app.di3.SubcomponentI;

import com.tornetra.client.feature.marks.view.MarksFragment;

import spinner.PeriodsSpinnerAdapter;
import spinner.StudentsSpinnerAdapter;

import pager.MarksPagerAdapter;

/**
 * Injects MarksFragment: the base fields, its presenter, spinners, pager and snackbar, and the
 * app's injector for its pages.
 */
public final class MarksFragmentInjector implements SubcomponentI {

    private final DaggerAppGraph graph;

    public MarksFragmentInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        MarksFragment fragment = (MarksFragment) instance;
        MarksGraph marks = new MarksGraph(graph);
        fragment.disposables = graph.disposableProvider.get();
        fragment.analytics = graph.analyticsProvider.get();
        // Presenters are built lazily, a new one for each provider call.
        fragment.providerPresenter = marks::marksPresenter;
        // The pager adapter is bound to this fragment, which hosts the pages it creates.
        fragment.adapter = new MarksPagerAdapter(fragment);
        fragment.studentsSpinnerAdapter = new StudentsSpinnerAdapter();
        fragment.periodsSpinnerAdapter = new PeriodsSpinnerAdapter();
        fragment.snackbarDelegate = MarksGraph.snackbarDelegate(fragment.requireActivity());
        // The cast requires contextProvider to return the App instance itself; any other Context
        // throws ClassCastException here.
        fragment.supportFragmentInjector = ((App) graph.contextProvider.get()).androidInjector;
    }

    public static final class Factory implements SubcomponentI.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentI create(Object instance) {
            return new MarksFragmentInjector(graph);
        }
    }
}
