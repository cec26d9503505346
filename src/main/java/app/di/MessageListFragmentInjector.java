/*
 * Fills a MessageListFragment's fields for one message folder: the list adapter, layout manager,
 * scroll and snackbar helpers, the MessagesGraph filter observer and a presenter provider. The
 * folder is decoded from the fragment arguments once, during inject, and captured by the lambda.
 * On each call the lambda builds a new presenter, with three use cases over the same message
 * repository, and sets its base fields by hand. The Factory passes only the graph.
 */
package app.di;

import adapter.MessagesAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.di3.SubcomponentH;
import app.paging.PageDelegate;
import app.snackbar.SnackbarDelegate;

import com.tornetra.client.feature.messageList.presenter.MessageListPresenter;
import com.tornetra.client.feature.messageList.view.MessageListFragment;

import entity.MessageFolderType;

import messagesdomain.GetMessagesUseCase;
import messagesdomain.ObserveMessageChangesUseCase;
import messagesdomain.ObserveMessageSendingUseCase;

import scroll.ScrollDelegate;

/**
 * Injects one message folder's list (SubcomponentH): its folder is the fragment argument
 * BUNDLE_MESSAGES_TYPE, the ordinal MessageListFragment.newInstance stores.
 */
public final class MessageListFragmentInjector implements SubcomponentH {

    private final DaggerAppGraph graph;

    public MessageListFragmentInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        MessageListFragment fragment = (MessageListFragment) instance;
        MessagesGraph messages = MessagesGraph.of(graph);
        // The stored int is an ordinal, so 0 maps to the first MessageFolderType constant. An
        // absent key reads as 0, a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException, and requireArguments throws if there are no arguments.
        MessageFolderType folder = MessageFolderType.values()[
                fragment.requireArguments().getInt("BUNDLE_MESSAGES_TYPE")];
        fragment.disposables = graph.disposableProvider.get();
        fragment.analytics = graph.analyticsProvider.get();
        fragment.adapter = new MessagesAdapter(fragment);
        // requireContext throws if the fragment is not attached.
        fragment.layoutManager = new LinearLayoutManager(fragment.requireContext());
        fragment.scrollDelegate = new ScrollDelegate();
        fragment.snackbarDelegate = new SnackbarDelegate(
                fragment.requireActivity().getWindow().getDecorView().findViewById(android.R.id.content));
        // The fragment gets the observer held by MessagesGraph rather than a new one.
        fragment.messagesFilterObserver = messages.filterObserver;
        fragment.presenterProvider = () -> {
            // The get, change and sending use cases all read the same messages.messageRepository,
            // and each presenter gets a new PageDelegate.
            MessageListPresenter presenter = new MessageListPresenter(graph.routerProvider.get(), folder,
                    new GetMessagesUseCase(messages.messageRepository),
                    new ObserveMessageChangesUseCase(messages.messageRepository),
                    new ObserveMessageSendingUseCase(messages.messageRepository),
                    new PageDelegate(), messages.threadViewMapper(), messages.resources());
            presenter.disposables = graph.disposableProvider.get();
            presenter.analytics = graph.analyticsProvider.get();
            presenter.errorHandler = messages.errorHandler();
            return presenter;
        };
    }

    public static final class Factory implements SubcomponentH.Builder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public SubcomponentH create(Object instance) {
            return new MessageListFragmentInjector(graph);
        }
    }
}
