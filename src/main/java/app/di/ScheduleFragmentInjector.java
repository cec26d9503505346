/*
 * Fills a ScheduleFragment's fields when inject runs. Its presenter provider is bound to a
 * ScheduleGraph made for this injection, so each presenter it returns is built fresh by
 * schedulePresenter.
 */
package app.di;

import app.App;
import app.di3.SubcomponentJ;

import com.tornetra.client.feature.schedule.view.ScheduleFragment;

import app.snackbar.SnackbarDelegate;

import app.util.ActivityUtils;

import spinner.PeriodsSpinnerAdapter;
import spinner.StudentsSpinnerAdapter;

/**
 * Injects ScheduleFragment: the base fields, its spinners' and pager's adapters, the snackbar on
 * the activity's content, its presenter's provider, and the app's injector for its week pages.
 */
public final class ScheduleFragmentInjector implements SubcomponentJ {

    private final DaggerAppGraph graph;

    public ScheduleFragmentInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        ScheduleFragment fragment = (ScheduleFragment) instance;
        ScheduleGraph schedule = new ScheduleGraph(graph);
        fragment.disposables = graph.disposableProvider.get();
        fragment.analytics = graph.analyticsProvider.get();
        // Casts the graph's context to App; the cast fails unless that context is the App
        // instance.
        fragment.supportFragmentInjector = ((App) graph.contextProvider.get()).androidInjector;
        fragment.studentsSpinnerAdapter = new StudentsSpinnerAdapter();
        fragment.periodsSpinnerAdapter = new PeriodsSpinnerAdapter();
        fragment.adapter = new pager.ScheduleAdapter(fragment);
        fragment.providerPresenter = schedule::schedulePresenter;
        // requireActivity throws IllegalStateException if the fragment is not attached, so inject
        // must run once it has an activity.
        fragment.snackbarDelegate = new SnackbarDelegate(ActivityUtils.getRootView(fragment.requireActivity()));
    }

    public static final class Factory implements SubcomponentJ.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentJ create(Object instance) {
            // The instance is ignored; each call yields a new injector over the same graph.
            return new ScheduleFragmentInjector(graph);
        }
    }
}
