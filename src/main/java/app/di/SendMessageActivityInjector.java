/*
 * Fills a SendMessageActivity's fields and gives it a provider that builds a SendMessagePresenter
 * on each call. The presenter shares the MessagesGraph's receivers store, message repository and
 * filter observer with the other message screens, while ProfileFilesGraph supplies new profile and
 * file repositories. What the screen is opened for is read from the intent once, at injection, and
 * captured by the provider.
 */
package app.di;

import adapter.UploadedFileAdapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.mapper.ChipViewMapper;
import app.navigation.AppNavigator;
import app.snackbar.SnackbarDelegate;

import com.tornetra.client.feature.sendmessage.presenter.SendMessagePresenter;
import com.tornetra.client.feature.sendmessage.view.SendMessageActivity;

import model.MessageInfo;

import messagesdomain.ReplyMessageUseCase;
import messagesdomain.SendMessageUseCase;

/**
 * Injects the send screen (WidgetComponent): what it is opened for is the extra
 * BUNDLE_MESSAGE_INFO that AppNavigator writes for MessageInfoAction (a new message without it).
 */
public final class SendMessageActivityInjector implements WidgetComponent {

    private final DaggerAppGraph graph;

    public SendMessageActivityInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        SendMessageActivity activity = (SendMessageActivity) instance;
        MessagesGraph messages = MessagesGraph.of(graph);
        ProfileFilesGraph files = new ProfileFilesGraph(graph);
        // getSerializableExtra returns null when the extra is absent; a value of another type
        // throws ClassCastException at this cast.
        MessageInfo extra = (MessageInfo) activity.getIntent().getSerializableExtra("BUNDLE_MESSAGE_INFO");
        // With no extra, the screen is treated as a new message. The chosen value is captured by
        // the provider below, so a later change to the intent does not reach the presenter.
        MessageInfo messageInfo = extra != null ? extra : MessageInfo.NewMessage.INSTANCE;
        activity.disposables = graph.disposableProvider.get();
        activity.analytics = graph.analyticsProvider.get();
        activity.router = graph.routerProvider.get();
        activity.navigator = new AppNavigator(activity, android.R.id.content);
        activity.snackbarDelegate = new SnackbarDelegate(activity.getWindow().getDecorView().findViewById(android.R.id.content));
        activity.uploadedFileAdapter = new UploadedFileAdapter(activity);
        activity.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.providerPresenter = () -> {
            // SendMessageUseCase and ReplyMessageUseCase both wrap the one shared message
            // repository.
            SendMessagePresenter presenter = new SendMessagePresenter(messages.receivers, files.profileRepository(),
                    files.fileRepository(), new SendMessageUseCase(messages.messageRepository),
                    new ReplyMessageUseCase(messages.messageRepository), messageInfo, new ChipViewMapper(),
                    messages.filterObserver);
            // Base fields are set after the constructor has run, as in the other injectors.
            presenter.disposables = graph.disposableProvider.get();
            presenter.analytics = graph.analyticsProvider.get();
            presenter.errorHandler = messages.errorHandler();
            presenter.router = graph.routerProvider.get();
            return presenter;
        };
    }

    public static final class Factory implements WidgetComponent.WidgetComponentBuilder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public WidgetComponent create(Object instance) {
            return new SendMessageActivityInjector(graph);
        }
    }
}
