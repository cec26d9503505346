/*
 * Fills a MarksPageFragment's fields from the app graph and from a MarksGraph made for each
 * injection. The snackbar, tooltip delegate and tooltip placement all come from the hosting
 * activity, so inject must run while the fragment is attached or requireActivity throws. The
 * Factory passes on only the graph.
 */
package app.di;

import adapter.MarksAdapter;

import app.di3.SubcomponentJ;

import com.tornetra.client.feature.marksPage.view.MarksPageFragment;

import tooltip.TooltipDelegate;

/**
 * Injects MarksPageFragment: the base fields, its presenter, snackbar, and the lessons adapter
 * with the tooltips of the hosting activity.
 */
public final class MarksPageFragmentInjector implements SubcomponentJ {

    private final DaggerAppGraph graph;

    public MarksPageFragmentInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        MarksPageFragment fragment = (MarksPageFragment) instance;
        MarksGraph marks = new MarksGraph(graph);
        fragment.disposables = graph.disposableProvider.get();
        fragment.analytics = graph.analyticsProvider.get();
        // Each provider call builds a new page presenter with its own repository and use case.
        fragment.presenterProvider = marks::marksPagePresenter;
        fragment.snackbarDelegate = MarksGraph.snackbarDelegate(fragment.requireActivity());
        // The tooltip placement uses the screen size read at injection time.
        fragment.adapter = new MarksAdapter(new TooltipDelegate(fragment.requireActivity()),
                MarksGraph.tooltipGravityHelper(fragment.requireActivity()));
    }

    public static final class Factory implements SubcomponentJ.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentJ create(Object instance) {
            return new MarksPageFragmentInjector(graph);
        }
    }
}
