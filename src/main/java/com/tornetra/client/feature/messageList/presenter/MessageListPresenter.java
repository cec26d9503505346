/*
 * Pages through one message folder and keeps the shown list current. loadMessages fetches one page
 * of PAGE_SIZE threads at a time, using pageDelegate for the page number; pageDelegate is attached
 * to the view on every attachView. reload and setFilter clear the list and start again from the
 * first page. On first attach the presenter also watches changed threads and, for the outgoing
 * folder only, sending results, and it reloads after a successful send.
 */
package com.tornetra.client.feature.messageList.presenter;

import com.tornetra.client.base.BasePresenter;

import entity.MessageFolderType;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;

import app.mapper.ThreadViewMapper;

import messagesdomain.GetMessagesUseCase;
import messagesdomain.ObserveMessageChangesUseCase;
import messagesdomain.ObserveMessageSendingUseCase;

import contract.MessageListView;

import views.ThreadView;

import moxy.InjectViewState;

import app.navigation.MessageScreen;
import app.navigation.Router;

import app.paging.PageDelegate;

import paging.PageView;

import repository.MessageRepository;
import app.domain.ResourceProvider;

import app.model.ScheduleResult;

import ru.tornetra.kursk.R;

import app.snackbar.MessageType;

@InjectViewState
public final class MessageListPresenter extends BasePresenter<MessageListView> {

    /**
     * Serves both as the request size and as the last-page test: a page of 137 items ends the
     * folder, and a page of 200 does not.
     */
    private static final int PAGE_SIZE = 200;

    public final Router router;
    public final MessageFolderType messagesType;
    public final GetMessagesUseCase getMessagesUseCase;
    public final ObserveMessageChangesUseCase observeMessageChangesUseCase;
    public final ObserveMessageSendingUseCase observeMessageSendingUseCase;
    public final PageDelegate pageDelegate;
    public final ThreadViewMapper messageMapper;
    public final ResourceProvider resourceRepository;

    /**
     * Holds the running page request. It is kept out of getDisposables so that loadMessages can
     * check whether it is still active and reload can cancel it alone.
     */
    public Disposable disposable;

    /**
     * A page shorter than PAGE_SIZE is the folder's last; reload starts from the first again.
     */
    private boolean lastPageLoaded;

    public MessageListPresenter(
            Router router,
            MessageFolderType messagesType,
            GetMessagesUseCase getMessagesUseCase,
            ObserveMessageChangesUseCase observeMessageChangesUseCase,
            ObserveMessageSendingUseCase observeMessageSendingUseCase,
            PageDelegate pageDelegate,
            ThreadViewMapper messageMapper,
            ResourceProvider resourceRepository
    ) {
        this.router = router;
        this.messagesType = messagesType;
        this.getMessagesUseCase = getMessagesUseCase;
        this.observeMessageChangesUseCase = observeMessageChangesUseCase;
        this.observeMessageSendingUseCase = observeMessageSendingUseCase;
        this.pageDelegate = pageDelegate;
        this.messageMapper = messageMapper;
        this.resourceRepository = resourceRepository;
    }

    @Override
    public void attachView(MessageListView view) {
        super.attachView(view);
        // The cast requires the view state to be a PageView as well; attaching happens again on
        // every view attach.
        pageDelegate.attach((PageView) getViewState());
    }

    public final void openMessage(ThreadView message) {
        // The folder type goes with the thread id so that the message screen knows which folder
        // the thread came from.
        router.navigateTo(new MessageScreen(message.getId(), messagesType));
    }

    public final void loadMessages() {
        // One page at a time, and none after the last.
        if (lastPageLoaded || (disposable != null && !disposable.isDisposed())) {
            return;
        }

        // pageDelegate.getPage is read once, when the request is built, and doOnSuccess then
        // advances the page on every successful response, including one whose result carries an
        // error. mFilter is passed with every page.
        disposable = SubscribersKt.subscribeBy(
                getMessagesUseCase.execute(new GetMessagesUseCase.Params(
                        messagesType,
                        false,
                        PAGE_SIZE,
                        pageDelegate.getPage(),
                        mFilter
                ))
                        .doOnSuccess(it -> pageDelegate.nextPage())
                        .map(it -> new ScheduleResult<>(
                                messageMapper.toThreadViews(it.getData()),
                                it.getError()
                        ))
                        .subscribeOn(getSchedulers().ioScheduler())
                        .observeOn(getSchedulers().mainThreadScheduler())
                        .doOnSubscribe(it -> getViewState().showLoadingState())
                        .doFinally(this::stopRefreshing),
                error -> {
                    // A failed stream advances no page and shows no items; doFinally still calls
                    // finishRefresh.
                    getErrorHandler().handleError(error);
                    return Unit.INSTANCE;
                },
                it -> {

                    Throwable error = it.getError();

                    // A result with an error still shows its data and then reports the error;
                    // lastPageLoaded and pageDelegate.onLoaded are skipped in that case.
                    if(error != null) {
                        getViewState().showMessages(it.getData());
                        getErrorHandler().handleError(error);
                    }

                    if (error == null) {
                        // For example, 200 items keep paging open and 150 close it; a folder of
                        // exactly 400 needs a third, empty fetch before it stops.
                        lastPageLoaded = it.getData().size() < PAGE_SIZE;
                        pageDelegate.onLoaded(it.getData());
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Runs from doFinally, so it runs after success, after failure and when reload or onDestroy
     * disposes the request.
     */
    private void stopRefreshing() {
        getViewState().finishRefresh();
    }

    public final void observeMessages() {
        // Each changed thread is mapped to a ThreadView and handed to showNewMessage; the
        // subscription lives in the shared disposables.
        Observable<ThreadView> observable = observeMessageChangesUseCase.execute(
            new ObserveMessageChangesUseCase.Params(messagesType))
            .map(messageMapper::toThreadView)
            .subscribeOn(getSchedulers().ioScheduler())
            .observeOn(getSchedulers().mainThreadScheduler());

        DisposableKt.addTo(SubscribersKt.subscribeBy(
            observable,
            error -> {
                getErrorHandler().handleError(error);
                return Unit.INSTANCE;
            },
            // completion is ignored
            () -> Unit.INSTANCE,
            it -> {
                getViewState().showNewMessage(it);
                return Unit.INSTANCE;
            }
        ), getDisposables());
    }

    public final void observeSending() {
        DisposableKt.addTo(SubscribersKt.subscribeBy(
            observeMessageSendingUseCase.execute(new ObserveMessageSendingUseCase.Params())
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler()),
            error -> {
                getErrorHandler().handleError(error);
                return Unit.INSTANCE;
            },
            // completion is ignored
            () -> Unit.INSTANCE,
            it -> {
                // Only State.True leads to a message and a reload; any other state is ignored.
                if (it == MessageRepository.State.True) {
                    getViewState().showMessage(
                        MessageType.SUCCESS,
                        resourceRepository.getString(R.string.successful_sending_message)
                    );

                    // Starts over from the first page so that the list is rebuilt after the send.
                    reload();
                }
                return Unit.INSTANCE;
            }
        ), getDisposables());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page request is not in getDisposables, so it is disposed here on its own.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public final void reload() {
        // Disposing first cancels a request that is still running; without this, the
        // active-request check in loadMessages would return and no reload would happen.
        if (disposable != null) {
            disposable.dispose();
        }
        getViewState().clearAdapter();
        pageDelegate.reset();
        // Clearing the flag is needed before loadMessages, which otherwise returns at once after
        // the last page.
        lastPageLoaded = false;
        loadMessages();
    }

    /**
     * The filter starts empty and is sent with every page request.
     */
    public String mFilter = "";

    public final void setFilter(String filter) {
        // An identical filter changes nothing, so it triggers no reload.
        if (mFilter.equals(filter)) return;
        mFilter = filter;
        reload();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        // The observers start once per presenter, on the first attach; this method does not call
        // loadMessages.
        observeMessages();
        // Sending results are watched only in the OUTCOME folder.
        if (messagesType == MessageFolderType.OUTCOME) {
            observeSending();
        }
    }
}
