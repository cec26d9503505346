/*
 * Sets the disposables and analytics of AnnouncementsFragment from DaggerAppGraph and gives it a
 * presenter provider. Unlike the activity injectors, it sets no router and no navigator.
 */
package app.di;

import app.di3.SubcomponentK;

import com.tornetra.client.feature.announcements.view.AnnouncementsFragment;

/**
 * Injects AnnouncementsFragment: the base fields and the provider of its presenter.
 */
public final class AnnouncementsFragmentInjector implements SubcomponentK {

    private final DaggerAppGraph graph;

    public AnnouncementsFragmentInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        AnnouncementsFragment fragment = (AnnouncementsFragment) instance;
        fragment.disposables = graph.disposableProvider.get();
        fragment.analytics = graph.analyticsProvider.get();
        // AnnouncementsGraph.of runs once, here, when the reference is created. Every later call
        // of the provider then asks that same graph for a presenter, so all of them share its
        // repository.
        fragment.presenterProvider = AnnouncementsGraph.of(graph)::announcementsPresenter;
    }

    public static final class Factory implements SubcomponentK.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentK create(Object instance) {
            return new AnnouncementsFragmentInjector(graph);
        }
    }
}
