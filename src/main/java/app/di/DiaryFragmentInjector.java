/*
 * Fills a DiaryFragment's fields when the app's injector passes one in. inject casts the object,
 * builds a DiaryGraph over the shared app graph, takes shared objects from the graph's providers
 * and creates the screen's own spinner and pager adapters. The Factory only hands each new
 * injector the graph and does not use the instance it is given.
 */
package app.di;

import app.App;
import app.di3.SubcomponentH;
import app.diary.DiaryPagerAdapter;

import com.tornetra.client.feature.diary.view.DiaryFragment;

import spinner.PeriodsSpinnerAdapter;
import spinner.StudentsSpinnerAdapter;

/**
 * Injects DiaryFragment (through app.di3.SubcomponentH): its presenter provider, spinners, week
 * pager and snackbar; its pages are injected by the app's injector, where DiaryPageFragment is
 * registered.
 */
public final class DiaryFragmentInjector implements SubcomponentH {

    private final DaggerAppGraph graph;

    public DiaryFragmentInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        DiaryFragment fragment = (DiaryFragment) instance;
        // A new DiaryGraph is made for each injection; its only field is the graph, so the
        // repositories behind each presenter are built fresh.
        DiaryGraph diary = new DiaryGraph(graph);
        fragment.disposables = graph.disposableProvider.get();
        fragment.analytics = graph.analyticsProvider.get();
        // A method reference: nothing is built here, and each call of the provider makes a new
        // DiaryPresenter.
        fragment.providerPresenter = diary::diaryPresenter;
        // requireActivity throws if the fragment is not attached, so inject must run after
        // attachment.
        fragment.snackbarDelegate = DiaryGraph.snackbarDelegate(fragment.requireActivity());
        fragment.supportFragmentInjector = ((App) fragment.requireActivity().getApplication()).androidInjector;
        fragment.studentsSpinnerAdapter = new StudentsSpinnerAdapter();
        fragment.periodsSpinnerAdapter = new PeriodsSpinnerAdapter();
        fragment.adapter = new DiaryPagerAdapter(fragment);
    }

    public static final class Factory implements SubcomponentH.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentH create(Object instance) {
            return new DiaryFragmentInjector(graph);
        }
    }
}
