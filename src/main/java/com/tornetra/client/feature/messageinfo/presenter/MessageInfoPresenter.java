/*
 * Presents a single message. When the first view attaches, the message is fetched through
 * GetMessageInfoUseCase on the io scheduler, mapped to a ThreadView and shown on the main thread,
 * with a progress indicator around the load. Errors go to the shared error handler. The stored
 * ThreadView later feeds reply, which passes the sender name, subject, body and formatted date
 * onward, and replyAll, which passes only the subject. Back and link taps go straight to the
 * router.
 */
package com.tornetra.client.feature.messageinfo.presenter;

import com.tornetra.client.base.BaseNotificationPresenter;
import com.tornetra.client.feature.messageinfo.view.MessageInfoView;

import dates.DateParser;

import threads.ThreadModel;
import entity.MessageFolderType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Single;

import app.mapper.ThreadViewMapper;

import views.ThreadView;
import model.MessageInfo;
import app.model.MessageSender;

import moxy.InjectViewState;

import app.model.ScheduleResult;

import screens.MessageInfoAction;
import app.navigation.OpenLinkAction;

import kotlin.Unit;

import usecase.GetMessageInfoUseCase;

/**
 * Loads one message by id and folder and keeps it for the reply and reply-all actions.
 */
@InjectViewState
public final class MessageInfoPresenter extends BaseNotificationPresenter<MessageInfoView> {
    public final String messageId;
    public final MessageFolderType messageFolderType;
    public final GetMessageInfoUseCase getMessageInfoUseCase;
    public final ThreadViewMapper messageMapper;
    public final DateParser dateParser;

    /**
     * Null until a load succeeds, and every read in reply and replyAll checks for null, so an
     * earlier tap sends messageId with null fields.
     */
    public ThreadView message;

    /**
     * Moxy calls this when the first view attaches, so the message is fetched then and not on
     * every later reattach.
     */
    @Override
    public void onFirstViewAttach() {
        loadMessage();
    }

    public MessageInfoPresenter(String messageId, MessageFolderType messageFolderType, GetMessageInfoUseCase getMessageInfoUseCase, ThreadViewMapper messageMapper, DateParser dateParser) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(messageFolderType, "messageFolderType");
        Intrinsics.checkNotNullParameter(getMessageInfoUseCase, "getMessageInfoUseCase");
        Intrinsics.checkNotNullParameter(messageMapper, "messageMapper");
        Intrinsics.checkNotNullParameter(dateParser, "dateParser");

        this.messageId = messageId;
        this.messageFolderType = messageFolderType;
        this.getMessageInfoUseCase = getMessageInfoUseCase;
        this.messageMapper = messageMapper;
        this.dateParser = dateParser;
    }

    public final void onBackClicked() {
        getRouter().exit();
    }

    /**
     * Each call starts a new subscription; nothing skips a load already in flight, so two calls
     * fetch twice.
     */
    public final void loadMessage() {
        Single single = getMessageInfoUseCase.execute(
            new GetMessageInfoUseCase.Params(messageId, messageFolderType)
        ).map(result -> {
            ScheduleResult scheduleResult = (ScheduleResult) result;
            Intrinsics.checkNotNullParameter(scheduleResult, "it");
            return new ScheduleResult(messageMapper.toThreadView((ThreadModel) scheduleResult.getData()), scheduleResult.getError());
        }).doOnSuccess(result -> {
            // Stored here so reply and replyAll can read the loaded message later.
            this.message = (ThreadView) ((ScheduleResult) result).getData();
        })
            .subscribeOn(getSchedulers().ioScheduler())
            .observeOn(getSchedulers().mainThreadScheduler())
            .doOnSubscribe(disposable -> {
                // showProgress and hideProgress are tied to this chain, so every load that
                // shows the spinner also has a matching finish.
                getViewState().showProgress();
            }).doFinally(() -> getViewState().hideProgress());
        Intrinsics.checkNotNullExpressionValue(single, "doFinally(...)");

        // Receives any failure of the whole chain, including a failing use case. It hands the
        // failure to the shared error handler, and showMessageDetails is not called.
        final class ErrorCallback extends Lambda implements Function1 {
            ErrorCallback() {
                super(1);
            }

            public final void accept(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "it");
                getErrorHandler().handleError(th);
            }

            @Override
            public Object invoke(Object arg) {
                accept((Throwable) arg);
                return Unit.INSTANCE;
            }


        }

        // Shows the details first and then any error carried alongside them, so a result with both
        // data and an error still displays the message.
        final class SuccessCallback extends Lambda implements Function1 {
            SuccessCallback() {
                super(1);
            }

            public final void accept(ScheduleResult t) {
                // The value is cast to ThreadView, which holds because the first mapping step
                // produced it with toThreadView.
                getViewState().showMessageDetails((ThreadView) t.getData());

                // The message may come with an error that is still reported
                Throwable error = t.getError();
                if (error != null) {
                    getErrorHandler().handleError(error);
                }
            }

            @Override
            public Object invoke(Object arg) {
                accept((ScheduleResult) arg);
                return Unit.INSTANCE;
            }


        }

        // subscribeBy takes the error callback first and the success callback second. The
        // Disposable is added to getDisposables with the presenter's other subscriptions.
        DisposableKt.addTo(SubscribersKt.subscribeBy(single, new ErrorCallback(), new SuccessCallback()), getDisposables());
    }

    public final void openLink(String link) {
        Intrinsics.checkNotNullParameter(link, "link");

        // The link is passed to the router as an OpenLinkAction, unchecked beyond not being null.
        getRouter().navigateTo(new OpenLinkAction(link));
    }

    /**
     * The sender name is null when either the message or its sender is null. The date is passed to
     * dateParser.format even when it is null, in DAY_MONTH format.
     */
    public final void reply() {
        MessageSender from;
        getRouter().navigateTo(new MessageInfoAction(
                new MessageInfo.MessageInfoModel(
                    messageId,
                    message != null && (from = message.getSender()) != null ? from.getName() : null,
                    message != null ? message.getSubject() : null,
                    message != null ? message.getBody() : null,
                    dateParser.format(message != null ? message.getDate() : null, DateParser.DateFormat.DAY_MONTH)
                )
            )
        );
    }

    public final void replyAll() {
        // Unlike reply, only the id and the subject go into MessageSenderInfo.
        getRouter().navigateTo(new MessageInfoAction(
                    new MessageInfo.MessageSenderInfo(messageId, message != null ? message.getSubject() : null)
                )
        );
    }
}
