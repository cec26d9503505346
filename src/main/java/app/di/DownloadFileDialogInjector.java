/*
 * Fills a DownloadFileDialog's fields from the app graph and from a ProfileFilesGraph created
 * along with the injector. The link is read from the dialog's arguments once, during inject, and
 * is captured by the presenter provider, so every presenter it builds sees that same value.
 */
package app.di;

import com.tornetra.client.feature.downloadFile.presenter.DownloadFilePresenter;
import com.tornetra.client.feature.downloadFile.view.DownloadFileDialog;

/**
 * Injects DownloadFileDialog: its snackbar and logger, and the provider of its presenter for the
 * link the dialog was opened with.
 */
public final class DownloadFileDialogInjector implements DialogComponent {

    private final DaggerAppGraph graph;
    private final ProfileFilesGraph feature;

    public DownloadFileDialogInjector(DaggerAppGraph graph) {
        this.graph = graph;
        this.feature = new ProfileFilesGraph(graph);
    }

    @Override
    public void inject(Object instance) {
        DownloadFileDialog dialog = (DownloadFileDialog) instance;
        dialog.eventLogger = graph.analyticsProvider.get();
        dialog.snackbarDelegate = ProfileFilesGraph.snackbar(dialog.requireActivity().findViewById(android.R.id.content));
        // requireArguments throws if the dialog has no arguments; a missing ARG_LINK key yields an
        // empty string rather than null.
        String link = dialog.requireArguments().getString(DownloadFileDialog.ARG_LINK, "");
        // Each provider call builds a new presenter over a new file repository and passes it
        // through feature.presenter.
        dialog.presenterProvider = () -> feature.presenter(new DownloadFilePresenter(feature.fileRepository(), link));
    }

    public static final class Factory implements DialogComponent.DialogComponentBuilder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public DialogComponent create(Object instance) {
            return new DownloadFileDialogInjector(graph);
        }
    }
}
