/*
 * Fills a DiaryPageFragment's fields. inject resolves the hosting activity once, then uses
 * DiaryGraph for the presenter provider and the activity-bound helpers, and takes shared objects
 * from the app graph. The Factory passes only the graph on and does not use its instance argument.
 */
package app.di;

import android.app.Activity;

import app.App;
import app.adapter.DiaryAdapter;
import app.di3.SubcomponentI;

import com.tornetra.client.feature.diaryPage.view.DiaryPageFragment;

import tooltip.TooltipDelegate;

/**
 * Injects DiaryPageFragment (through app.di3.SubcomponentI): its presenter provider, its rows'
 * adapter (the fragment hears the taps), the clipboard and the snackbar.
 */
public final class DiaryPageFragmentInjector implements SubcomponentI {

    private final DaggerAppGraph graph;

    public DiaryPageFragmentInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        DiaryPageFragment fragment = (DiaryPageFragment) instance;
        // requireActivity throws when the fragment is detached; the activity is read once here and
        // reused for every view helper below.
        Activity activity = fragment.requireActivity();
        DiaryGraph diary = new DiaryGraph(graph);
        fragment.disposables = graph.disposableProvider.get();
        fragment.analytics = graph.analyticsProvider.get();
        // Deferred: each provider call builds a new DiaryPagePresenter with its own use case.
        fragment.presenterProvider = diary::diaryPagePresenter;
        fragment.adapter = new DiaryAdapter(fragment, new TooltipDelegate(activity), DiaryGraph.tooltipGravityHelper(activity));
        // clipboardHelper makes its own snackbar delegate, separate from the one assigned on the
        // next line, though both attach to the content view.
        fragment.clipboardDelegate = DiaryGraph.clipboardHelper(activity);
        fragment.snackbarDelegate = DiaryGraph.snackbarDelegate(activity);
        fragment.supportFragmentInjector = ((App) activity.getApplication()).androidInjector;
    }

    public static final class Factory implements SubcomponentI.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentI create(Object instance) {
            return new DiaryPageFragmentInjector(graph);
        }
    }
}
