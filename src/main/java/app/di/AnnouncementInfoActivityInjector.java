/*
 * Fills the fields of AnnouncementInfoActivity. App-wide objects come from the providers of
 * DaggerAppGraph, and the navigator, snackbar, clipboard helper and file adapter are created for
 * this activity. The presenter is left to a lambda that goes through AnnouncementsGraph.of, so
 * every announcement screen of one app graph shares the same repository.
 */
package app.di;

import app.di3.ProvideClipboardManagerFactory;
import app.di3.SubcomponentJ;
import app.di3.SystemServiceModule;
import app.navigation.AppNavigator;
import app.snackbar.SnackbarDelegate;
import app.ui.common.ClipboardHelper;
import app.ui.files.FileAdapter;

import com.tornetra.client.feature.announcementInfo.view.AnnouncementInfoActivity;

import app.util.ActivityUtils;

/**
 * Injects AnnouncementInfoActivity: the base fields, its navigator, snackbar, clipboard, file list
 * and the provider of its presenter (which reads the extra BUNDLE_ANNOUNCEMENT_ID).
 */
public final class AnnouncementInfoActivityInjector implements SubcomponentJ {

    private final DaggerAppGraph graph;

    public AnnouncementInfoActivityInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        AnnouncementInfoActivity activity = (AnnouncementInfoActivity) instance;
        activity.disposables = graph.disposableProvider.get();
        activity.analytics = graph.analyticsProvider.get();
        activity.router = graph.routerProvider.get();
        activity.navigator = new AppNavigator(activity, android.R.id.content);
        activity.snackbarDelegate = new SnackbarDelegate(ActivityUtils.getRootView(activity));
        // The ClipboardManager comes from SystemServiceModule for this activity, and the helper
        // shows its messages through the snackbar assigned just above, so that line must run
        // first.
        activity.clipboardDelegate = new ClipboardHelper(ProvideClipboardManagerFactory.provideInstance(
                new SystemServiceModule(), activity), activity.snackbarDelegate);
        activity.fileAdapter = new FileAdapter(activity);
        // The presenter is built only when the activity calls this provider, and at that point it
        // reads the activity's intent.
        activity.presenterProvider = () -> AnnouncementsGraph.of(graph).announcementInfoPresenter(activity);
    }

    public static final class Factory implements SubcomponentJ.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentJ create(Object instance) {
            return new AnnouncementInfoActivityInjector(graph);
        }
    }
}
