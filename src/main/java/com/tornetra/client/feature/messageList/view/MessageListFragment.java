/*
 * Shows a list of message threads and hands user actions to a MessageListPresenter, which answers
 * through the MessageListView methods to fill the adapter and switch between the list, the
 * empty-list text, the error layout and the refresh spinner. Dependencies are public fields set
 * from outside, and their getters throw if a field is read before it is set. While the fragment is
 * resumed, filter changes flow to the presenter through an Rx subscription that onPause disposes.
 * Reaching the bottom of the list, the retry button and onReload call loadMessages, while a swipe
 * refresh calls reload.
 */
package com.tornetra.client.feature.messageList.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MessageItemListener;
import adapter.MessagesAdapter;

import com.tornetra.client.feature.messageList.presenter.MessageListPresenter;

import contract.MessageListView;

import app.binding.FragmentMessageListBinding;

import entity.MessageFolderType;

import app.extensions.ViewUtils;

import kotlin.jvm.functions.Function1;

import filter.MessagesFilterObserver;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

import views.ThreadView;

import moxy.presenter.InjectPresenter;

import ru.tornetra.kursk.R;

import scroll.ScrollDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import app.base.BaseFragment;

public final class MessageListFragment extends BaseFragment implements MessageListView, MessageItemListener {

    public static final Companion Companion = new Companion(null);

    /**
     * Filled by the Moxy binder with the instance from presenterProvider and read through
     * getPresenter.
     */
    @InjectPresenter
    public MessageListPresenter presenter;
    /**
     * Source of new presenter instances for getPresenterInstance.
     */
    public javax.inject.Provider presenterProvider;
    public MessagesAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ScrollDelegate scrollDelegate;
    public SnackbarDelegate snackbarDelegate;
    public MessagesFilterObserver messagesFilterObserver;

    /**
     * Filter-change subscription that lives from onResume to onPause; it is null before the first
     * resume.
     */
    public Disposable subscription;

    /**
     * Inflated at most once, on the first getBinding call; NONE mode takes no lock, so the binding
     * must only be reached from one thread.
     */
    public final Lazy binding = LazyKt.lazy(
        LazyThreadSafetyMode.NONE,
        new BindingInflater(this)
    );


    /**
     * Replaces the adapter's contents and hides the error layout. The empty-list text is shown
     * only when the adapter reports isEmpty after setMessages, so an empty data list shows the
     * text.
     */
    @Override
    public void showMessages(List data) {
        Intrinsics.checkNotNullParameter(data, "data");

        getAdapter().setMessages(data);
        LinearLayout layoutError = getBinding().layoutError;
        Intrinsics.checkNotNullExpressionValue(layoutError, "layoutError");
        ViewUtils.setVisible(layoutError, false);
        TextView emptyListMessage = getBinding().emptyListMessage;
        Intrinsics.checkNotNullExpressionValue(emptyListMessage, "emptyListMessage");
        ViewUtils.setVisible(emptyListMessage, getAdapter().isEmpty());
    }

    @Override
    public void onReload() {
        getPresenter().loadMessages();
    }

    @Override
    public void onPause() {
        // Disposing stops filter changes from reaching the presenter while paused; onResume
        // subscribes again.
        if (subscription != null) {
            subscription.dispose();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The current filter is pushed before subscribing, with null turned into an empty string,
        // so the presenter starts in step before any later change arrives.
        MessageListPresenter MessageListPresenter = getPresenter();
        String string = getMessagesFilterObserver().getFilter();
        if (string == null) {
            string = "";
        }
        MessageListPresenter.setFilter(string);
        // distinctUntilChanged drops repeats, so the same filter emitted twice in a row reaches
        // the presenter only once.
        Observable observable = getMessagesFilterObserver().getFilterSubject().distinctUntilChanged();

        // Passes every later filter change on to the presenter
        final class FilterUpdateHandler extends Lambda implements Function1 {
            FilterUpdateHandler() {
                super(1);
            }

            public final void invokeFilter(Object obj) {
                MessageListPresenter MessageListPresenter = getPresenter();
                // A null emission fails here before the cast to String.
                Intrinsics.checkNotNull(obj);
                MessageListPresenter.setFilter((String) obj);
            }

            @Override
            public Object invoke(Object p1) {
                invokeFilter(p1);
                return Unit.INSTANCE;
            }
        }

        FilterUpdateHandler filterHandler = new FilterUpdateHandler();
        // Each emission goes through acceptValue to the handler, and the Disposable is kept so
        // that onPause can end the subscription.
        subscription = observable.subscribe(obj -> acceptValue(filterHandler, obj));

        getScrollDelegate().onResume();
    }

    /**
     * Bridges the Rx callback to the Kotlin Function1 handler and drops its Unit result.
     */
    public static final void acceptValue(Function1 handler, Object obj) {
        handler.invoke(obj);
    }

    @Override
    public void onRetry() {
        getPresenter().loadMessages();
    }

    @Override
    public void onMessageClick(ThreadView message) {
        Intrinsics.checkNotNullParameter(message, "message");

        getPresenter().openMessage(message);
    }

    @Override
    public void showNewMessage(ThreadView message) {
        Intrinsics.checkNotNullParameter(message, "message");

        // Scrolls to the top only when addNewMessage returns true, so a message the adapter
        // rejects leaves the scroll position as it was.
        if (getAdapter().addNewMessage(message)) {
            getBinding().recyclerMessages.scrollToPosition(0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = getBinding().recyclerMessages;
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(getAdapter());
        // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false once the
        // bottom is reached. Every such scroll event at the bottom calls loadMessages again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // At the end of the list the next page is asked for.
                if (dy > 0 && !list.canScrollVertically(1)) {
                    getPresenter().loadMessages();
                }
            }
        });
        ScrollDelegate scrollDelegate = getScrollDelegate();
        Intrinsics.checkNotNull(recyclerView);
        // bundle == null is true on a first creation and false when the fragment is restored from
        // saved state; the delegate receives that flag.
        scrollDelegate.attach(recyclerView, bundle == null);

        // rootView is the refresh container: its spinner colours are set here, and a swipe calls
        // the presenter's reload rather than loadMessages.
        getBinding().rootView.setProgressBackgroundColorSchemeResource(R.color.refreshProgressBackground);
        getBinding().rootView.setColorSchemeResources(R.color.refreshProgress);
        getBinding().rootView.setOnRefreshListener(() -> refreshMessages(this));

        getBinding().tryToRefresh.setOnClickListener(view_1 -> onRetryClicked(this, view_1));
    }

    /**
     * Static helpers let the lambdas above call back into the fragment; onRetryClicked routes
     * through onRetry and so to loadMessages.
     */
    public static final void refreshMessages(MessageListFragment messageListFragment) {
        messageListFragment.getPresenter().reload();
    }

    public static final void onRetryClicked(MessageListFragment messageListFragment, View view) {
        messageListFragment.onRetry();
    }

    @Override
    public void onError() {
        // With no items the footer is reset, otherwise the adapter shows its own error row, so an
        // error after some messages are listed appears inline.
        if (getAdapter().isEmpty()) {
            getAdapter().resetFooter();
        } else {
            getAdapter().showError();
        }

        TextView emptyListMessage = getBinding().emptyListMessage;
        Intrinsics.checkNotNullExpressionValue(emptyListMessage, "emptyListMessage");
        ViewUtils.setVisible(emptyListMessage, false);

        LinearLayout layoutError = getBinding().layoutError;
        Intrinsics.checkNotNullExpressionValue(layoutError, "layoutError");
        // The full-screen error layout depends only on getAdapter().getItemCount() being 0, and the
        // empty-list text is always hidden here.
        ViewUtils.setVisible(layoutError, getAdapter().getItemCount() == 0);
    }

    @Override
    public void scrollToTop() {
        getScrollDelegate().scrollToTop();
    }

    @Override
    public void showLoadingState() {
        // First the footer is reset and the error layout hidden. An empty list then uses the full
        // refresh spinner, while a non-empty list shows the adapter's loading row instead.
        getAdapter().resetFooter();


        LinearLayout layoutError = getBinding().layoutError;
        Intrinsics.checkNotNullExpressionValue(layoutError, "layoutError");
        ViewUtils.setVisible(layoutError, false);

        if (getAdapter().isEmpty()) {
            getBinding().rootView.setRefreshing(true);
        } else {
            getAdapter().showLoading();
        }
    }

    @Override
    public void finishRefresh() {
        // Clears both indicators, whichever one showLoadingState turned on.
        getBinding().rootView.setRefreshing(false);

        getAdapter().hideLoading();
    }

    @Override
    public void showMessage(MessageType type, String text) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(text, "text");

        getSnackbarDelegate().show(type, text);
    }

    @Override
    public void clearAdapter() {
        getAdapter().clear();
    }

    /**
     * Each getter below has this shape. It returns the field when set and otherwise passes the
     * field's name to Intrinsics.throwUninitializedPropertyAccessException.
     */
    public final MessagesAdapter getAdapter() {
        MessagesAdapter messagesAdapter = adapter;
        if (messagesAdapter != null) {
            return messagesAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            // The null return is never reached, because the call above always throws.
            return null;
        }
    }

    @Override
    public FragmentMessageListBinding getBinding() {
        // The first call here runs BindingInflater; later calls return the same binding.
        return (FragmentMessageListBinding) binding.getValue();
    }

    public final LinearLayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = layoutManager;
        if (linearLayoutManager != null) {
            return linearLayoutManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            return null;
        }
    }

    public final MessagesFilterObserver getMessagesFilterObserver() {
        MessagesFilterObserver messagesFilterObserver = this.messagesFilterObserver;
        if (messagesFilterObserver != null) {
            return messagesFilterObserver;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("messagesFilterObserver");
            return null;
        }
    }

    public final MessageListPresenter getPresenter() {
        MessageListPresenter messageListPresenter = presenter;
        if (messageListPresenter != null) {
            return messageListPresenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            return null;
        }
    }

    public final javax.inject.Provider getPresenterProvider() {
        javax.inject.Provider presenterProvider = this.presenterProvider;
        if (presenterProvider != null) {
            return presenterProvider;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenterProvider");
            return null;
        }
    }

    /**
     * Used by the Moxy binder to create the presenter; a null from the provider fails the check,
     * otherwise the value is cast.
     */
    public final MessageListPresenter getPresenterInstance() {
        Object obj = getPresenterProvider().get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (MessageListPresenter) obj;
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        SnackbarDelegate snackbarDelegate = this.snackbarDelegate;
        if (snackbarDelegate != null) {
            return snackbarDelegate;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("snackbarDelegate");
            return null;
        }
    }

    public final ScrollDelegate getScrollDelegate() {
        ScrollDelegate scrollDelegate = this.scrollDelegate;
        if (scrollDelegate != null) {
            return scrollDelegate;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("scrollDelegate");
            return null;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the folder type's ordinal under BUNDLE_MESSAGES_TYPE, so reading it back depends
         * on the enum's declaration order; for example, the first constant is stored as 0.
         */
        public final MessageListFragment newInstance(MessageFolderType messagesType) {
            Intrinsics.checkNotNullParameter(messagesType, "messagesType");

            MessageListFragment messageListFragment = new MessageListFragment();
            Bundle extras = new Bundle();
            extras.putInt("BUNDLE_MESSAGES_TYPE", messagesType.ordinal());
            messageListFragment.setArguments(extras);
            return messageListFragment;
        }

        public Companion() {}
    }
}
