/*
 * Fills a SchedulePageFragment's fields when inject runs. Its presenter provider is bound to
 * schedulePagePresenter of a ScheduleGraph made for this injection, so each provider call builds a
 * new presenter.
 */
package app.di;

import adapter.ScheduleAdapter;

import app.di3.SubcomponentK;
import app.snackbar.SnackbarDelegate;

import com.tornetra.client.feature.schedulePage.view.SchedulePageFragment;

import app.util.ActivityUtils;

/**
 * Injects SchedulePageFragment: the base fields, its rows' adapter (the fragment hears the
 * appointment taps), the snackbar and its presenter's provider.
 */
public final class SchedulePageFragmentInjector implements SubcomponentK {

    private final DaggerAppGraph graph;

    public SchedulePageFragmentInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        // Fails with ClassCastException for any other type.
        SchedulePageFragment fragment = (SchedulePageFragment) instance;
        ScheduleGraph schedule = new ScheduleGraph(graph);
        fragment.disposables = graph.disposableProvider.get();
        fragment.analytics = graph.analyticsProvider.get();
        fragment.adapter = new ScheduleAdapter(fragment);
        fragment.presenterProvider = schedule::schedulePagePresenter;
        // requireActivity throws unless the fragment is attached, so the snackbar root is taken
        // from the host activity at injection.
        fragment.snackbarDelegate = new SnackbarDelegate(ActivityUtils.getRootView(fragment.requireActivity()));
    }

    public static final class Factory implements SubcomponentK.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentK create(Object instance) {
            // Ignores the instance and returns a fresh injector.
            return new SchedulePageFragmentInjector(graph);
        }
    }
}
