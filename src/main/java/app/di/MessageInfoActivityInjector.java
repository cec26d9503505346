/*
 * Fills a MessageInfoActivity's fields from the app graph and a MessagesGraph, and builds a
 * presenter provider for the message named in the launch intent. The id and folder are read once,
 * during inject, and captured by the provider lambda. Every call of that lambda makes a new
 * presenter and sets its base fields and router by hand rather than through a helper. The Factory
 * passes only the graph on.
 */
package app.di;

import android.content.ClipboardManager;
import android.content.Context;

import app.di3.SubcomponentI;
import app.navigation.AppNavigator;
import app.snackbar.SnackbarDelegate;
import app.ui.common.ClipboardHelper;
import app.ui.files.FileAdapter;

import com.tornetra.client.feature.messageinfo.presenter.MessageInfoPresenter;
import com.tornetra.client.feature.messageinfo.view.MessageInfoActivity;

import dates.DateParser;

import entity.MessageFolderType;

import usecase.GetMessageInfoUseCase;

/**
 * Injects the message screen (SubcomponentI): the message is the one AppNavigator put in the
 * extras BUNDLE_MESSAGE_ID and BUNDLE_MESSAGE_FOLDER_TYPE.
 */
public final class MessageInfoActivityInjector implements SubcomponentI {

    private final DaggerAppGraph graph;

    public MessageInfoActivityInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        MessageInfoActivity activity = (MessageInfoActivity) instance;
        // MessagesGraph.of gives the source of the message repository, thread view mapper and
        // error handler used below.
        MessagesGraph messages = MessagesGraph.of(graph);
        // getStringExtra returns null when the extra is absent, and that null goes to the
        // presenter unchanged.
        String messageId = activity.getIntent().getStringExtra("BUNDLE_MESSAGE_ID");
        // A missing extra gives null; a serializable value of any other type throws
        // ClassCastException.
        MessageFolderType folder = (MessageFolderType) activity.getIntent().getSerializableExtra("BUNDLE_MESSAGE_FOLDER_TYPE");
        activity.disposables = graph.disposableProvider.get();
        activity.analytics = graph.analyticsProvider.get();
        activity.router = graph.routerProvider.get();
        activity.navigator = new AppNavigator(activity, android.R.id.content);
        activity.snackbarDelegate = new SnackbarDelegate(activity.getWindow().getDecorView().findViewById(android.R.id.content));
        // The clipboard helper reuses the snackbar delegate assigned just above, so that
        // assignment must come first.
        activity.clipboardDelegate = new ClipboardHelper(
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE), activity.snackbarDelegate);
        activity.fileAdapter = new FileAdapter(activity);
        // The preference manager is handed over as the theme provider.
        activity.themeProvider = graph.preferenceManagerProvider.get();
        // eventLogger and analytics both come from the analytics provider; whether they are one
        // object depends on that provider.
        activity.eventLogger = graph.analyticsProvider.get();
        activity.presenterProvider = () -> {
            MessageInfoPresenter presenter = new MessageInfoPresenter(messageId, folder,
                    new GetMessageInfoUseCase(messages.messageRepository), messages.threadViewMapper(), new DateParser());
            presenter.disposables = graph.disposableProvider.get();
            presenter.analytics = graph.analyticsProvider.get();
            presenter.errorHandler = messages.errorHandler();
            // Unlike the other presenters here, this one also gets the router, set after
            // construction.
            presenter.router = graph.routerProvider.get();
            return presenter;
        };
    }

    public static final class Factory implements SubcomponentI.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentI create(Object instance) {
            return new MessageInfoActivityInjector(graph);
        }
    }
}
