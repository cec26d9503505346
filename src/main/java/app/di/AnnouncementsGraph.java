/*
 * Keeps one AnnouncementsGraph for each DaggerAppGraph in a static weak map, so screens that ask
 * the same app graph for announcement objects share one repository. The repository is built on the
 * first get() and then reused, while interactors, mappers and error handlers are made new on each
 * request. The two presenter methods put these together, and the info presenter also takes its id
 * from the activity that opens it.
 */
package app.di;

import android.app.Activity;

import app.announcements.AnnouncementRepositoryImpl;
import app.announcements.AnnouncementsInteractor;
import app.announcements.AnnouncementsResources;
import app.announcements.di.AnnouncementsPresenterFactory;
import app.error.ErrorHandler;
import app.mapper.AnnouncementMapper;
import app.paging.PageDelegate;
import app.presenter.AuthorizationPresenterInjector;

import com.tornetra.client.feature.announcementInfo.presenter.AnnouncementInfoPresenter;
import com.tornetra.client.feature.announcements.presenter.AnnouncementsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Map;
import java.util.WeakHashMap;

import repository.AnnouncementRepository;

/**
 * The announcements' part of the graph: one repository (and so one kept set of announcements)
 * per DaggerAppGraph, and the presenters of the list and of one announcement.
 */
public final class AnnouncementsGraph {

    /**
     * DaggerAppGraph defines no equals, so a lookup matches only the very same graph instance.
     */
    private static final Map<DaggerAppGraph, AnnouncementsGraph> GRAPHS = new WeakHashMap<>();

    private final DaggerAppGraph graph;
    public final Provider<AnnouncementMapper> mapperProvider = AnnouncementMapper::new;
    public final Provider<AnnouncementRepository> announcementRepositoryProvider;
    public final Provider<AnnouncementsInteractor> interactorProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;

    private AnnouncementsGraph(DaggerAppGraph graph) {
        this.graph = graph;
        // DoubleCheck runs the lambda at most once and hands every later caller the same
        // repository, so the list screen and the info screen read the same kept announcements.
        announcementRepositoryProvider = DoubleCheck.provider(
                () -> new AnnouncementRepositoryImpl(graph.coreAppApiProvider.get(), mapperProvider.get()));
        interactorProvider = () -> new AnnouncementsInteractor(announcementRepositoryProvider.get(),
                graph.notificationDispatcherProvider.get());
        // Each error handler comes from a new AuthGraph, so the logout chain behind it is
        // assembled again on every request.
        errorHandlerProvider = () -> new AuthGraph(graph).errorHandlerProvider.get();
    }

    /**
     * The method is synchronized because the WeakHashMap is not thread-safe and the check-then-put
     * has to be atomic: two threads asking for the same graph at once still get one instance.
     */
    public static synchronized AnnouncementsGraph of(DaggerAppGraph graph) {
        AnnouncementsGraph announcements = GRAPHS.get(graph);
        if (announcements == null) {
            announcements = new AnnouncementsGraph(graph);
            GRAPHS.put(graph, announcements);
        }
        return announcements;
    }

    public AnnouncementsPresenter announcementsPresenter() {
        return AnnouncementsPresenterFactory.create(graph.routerProvider, interactorProvider, PageDelegate::new,
                mapperProvider, () -> new AnnouncementsResources(graph.contextProvider.get()),
                graph.disposableProvider, graph.analyticsProvider, errorHandlerProvider).get();
    }

    /**
     * The announcement the activity was opened for: its extra BUNDLE_ANNOUNCEMENT_ID.
     */
    public AnnouncementInfoPresenter announcementInfoPresenter(Activity activity) {
        // getStringExtra returns null when the extra is missing, and the presenter then receives
        // that null as its id.
        AnnouncementInfoPresenter presenter = new AnnouncementInfoPresenter(graph.routerProvider.get(),
                interactorProvider.get(), activity.getIntent().getStringExtra("BUNDLE_ANNOUNCEMENT_ID"));
        AuthorizationPresenterInjector.injectDisposables(presenter, graph.disposableProvider.get());
        AuthorizationPresenterInjector.injectAnalytics(presenter, graph.analyticsProvider.get());
        AuthorizationPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        return presenter;
    }
}
