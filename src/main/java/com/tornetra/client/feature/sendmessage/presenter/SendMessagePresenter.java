/*
 * Drives the compose-message screen. It loads the chosen receivers as chips, uploads attachments
 * one at a time and sends either a new message or a reply, depending on the MessageInfo given at
 * construction. loadReceivers, sendMessage and uploadFile work on the IO scheduler and deliver on
 * the main thread. Every subscription is added to the base presenter's disposable container, and
 * uploads are also kept in uploadDisposables by uuid so cancelUpload can stop one. isSending is
 * raised when a send is subscribed and cleared in doFinally, so sendMessage calls made in between
 * return at once.
 */
package com.tornetra.client.feature.sendmessage.presenter;

import android.net.Uri;

import com.tornetra.client.base.BaseNotificationPresenter;
import com.tornetra.client.feature.sendmessage.view.SendMessageView;
import com.tornetra.client.model.UploadedFileViewModel;

import users.ReceiverItem;

import app.navigation.MessagesScreen;
import app.navigation.ReceiversScreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import repository.FileRepository;
import repository.ReceiversRepository;
import repository.ProfileRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import filter.MessagesFilterObserver;

import moxy.InjectViewState;

import messagesdomain.ReplyMessageUseCase;
import messagesdomain.SendMessageUseCase;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.mapper.ChipViewMapper;

import chips.ChipViewModel;
import model.MessageInfo;
import model.ReceiversSubmittedEvent;

import model.Profile;
import com.tornetra.data.model.UploadedFileInfo;

@InjectViewState
public final class SendMessagePresenter extends BaseNotificationPresenter<SendMessageView> {

    public static final Companion Companion = new Companion(null);

    public final ReceiversRepository repository;
    public final ProfileRepository profileRepository;
    public final FileRepository fileRepository;
    public final SendMessageUseCase sendMessageUseCase;
    public final ReplyMessageUseCase replyMessageUseCase;
    /**
     * Chooses both the prefill in onFirstViewAttach and the use case SendRequestMapper runs:
     * NewMessage sends a fresh message, and MessageInfoModel replies to its message id.
     */
    public final MessageInfo sendMessageType;
    public final ChipViewMapper chipViewMapper;
    /**
     * Reset to an empty filter after a successful send, before the messages screen is opened.
     */
    public final MessagesFilterObserver messagesFilterSetter;

    /**
     * Флаг активной отправки, блокирует повторную отправку сообщения
     */
    public boolean isSending;

    /**
     * Upload subscriptions keyed by the uuid passed to uploadFile. A second upload with the same
     * uuid replaces the entry, so only the latest one can be reached through cancelUpload.
     */
    public final Map uploadDisposables;

    public SendMessagePresenter(
            ReceiversRepository receiversRepository,
            ProfileRepository profileRepository,
            FileRepository fileRepository,
            SendMessageUseCase sendMessageUseCase,
            ReplyMessageUseCase replyMessageUseCase,
            MessageInfo sendMessageType,
            ChipViewMapper chipViewMapper,
            MessagesFilterObserver messagesFilterSetter) {
        Intrinsics.checkNotNullParameter(receiversRepository, "repository");
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        Intrinsics.checkNotNullParameter(fileRepository, "fileRepository");
        Intrinsics.checkNotNullParameter(sendMessageUseCase, "sendMessageUseCase");
        Intrinsics.checkNotNullParameter(replyMessageUseCase, "replyMessageUseCase");
        Intrinsics.checkNotNullParameter(sendMessageType, "sendMessageType");
        Intrinsics.checkNotNullParameter(chipViewMapper, "chipViewMapper");
        Intrinsics.checkNotNullParameter(messagesFilterSetter, "messagesFilterSetter");
        this.repository = receiversRepository;
        this.profileRepository = profileRepository;
        this.fileRepository = fileRepository;
        this.sendMessageUseCase = sendMessageUseCase;
        this.replyMessageUseCase = replyMessageUseCase;
        this.sendMessageType = sendMessageType;
        this.chipViewMapper = chipViewMapper;
        this.messagesFilterSetter = messagesFilterSetter;
        this.uploadDisposables = new LinkedHashMap();
    }


    /**
     * Fetches the receivers list once, maps each ReceiverItem through chipViewMapper, collects the
     * chips into a Set and hands it to the view; failures go to the base error handler. Chips that
     * are equal collapse into one, so three items where two map to equal chips show two chips.
     */
    public final void loadReceivers() {
        Function1 chipMapper = new ChipMapper();
        Single receivers = repository.getReceivers();
        // flattenAsObservable splits the list so each element is mapped on its own, and toList
        // gathers them back in order before the set conversion.
        Single single = receivers
                .flattenAsObservable(list -> (Iterable) ToIterableMapper.INSTANCE.invoke(list))
                .map(receiver -> (ChipViewModel) chipMapper.invoke(receiver))
                .toList()
                .map(list -> (Set) ToSetMapper.INSTANCE.invoke(list))
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler());
        Intrinsics.checkNotNullExpressionValue(single, "observeOn(...)");
        // subscribeBy takes the error callback first and the success callback second. The result
        // joins the presenter-wide container.
        DisposableKt.addTo(SubscribersKt.subscribeBy(single, new ErrorConsumer(), new ReceiversConsumer()), getDisposables());
    }

    /**
     * The result listener is registered before navigating, so it is already in place when the
     * receivers screen submits.
     */
    public final void onRecipientsClicked() {
        subscribeToEvents();
        getRouter().navigateTo(ReceiversScreen.INSTANCE);
    }

    /**
     * Disposing stops the upload stream, so neither of its callbacks runs afterwards. An unknown
     * uuid leaves only the remove, which changes nothing. The disposable also stays in
     * getDisposables.
     */
    public final void cancelUpload(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Disposable disposable = (Disposable) uploadDisposables.get(uuid);
        if (disposable != null) {
            disposable.dispose();
        }
        // Runs whether or not an entry existed, so a second call for the same uuid does nothing
        // more.
        uploadDisposables.remove(uuid);
    }

    /**
     * Sends to the repository's current receivers with the given subject, text and files. Only
     * files whose name is non-null and non-empty are included. Names and ids are built as two
     * parallel lists over that same filtered list, so index i in both refers to one file. Example:
     * files [a.pdf/id1, ""/id2, null/id3] give fileNames [a.pdf] and uuids [id1].
     */
    public final void sendMessage(String subject, String text, List uploadedFiles) {
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(uploadedFiles, "uploadedFiles");
        // Returns at once while an earlier send's stream is still running; the flag is raised on
        // subscribe and cleared in doFinally.
        if (isSending) {
            return;
        }
        Iterable<UploadedFileViewModel> iterable = (Iterable) uploadedFiles;
        ArrayList<UploadedFileViewModel> arrayList = new ArrayList();
        for (Object obj : iterable) {
            CharSequence fileName = ((UploadedFileViewModel) obj).getFileName();
            if (fileName != null && fileName.length() != 0) {
                arrayList.add((UploadedFileViewModel) obj);
            }
        }

        List<String> fileNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (UploadedFileViewModel file : arrayList) {
            String filename = file.getFileName();
            // The filter above already dropped null names; the fallback keeps the list typed as
            // non-null strings.
            if (filename == null) {
                filename = "";
            }
            fileNames.add(filename);
        }
        List<String> uuids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));

        for (UploadedFileViewModel file : arrayList) {
            String uuid = file.getId();
            // A named file with no id still gets an empty-string entry, which keeps uuids the same
            // length as fileNames.
            if (uuid == null) {
                uuid = "";
            }
            uuids.add(uuid);
        }

        // Receivers are read again from the repository at send time rather than taken from the
        // chips shown.
        Single single = repository.getReceivers();
        Function1 sendingStarter = new SendingStarter();
        Function1 sendRequestMapper = new SendRequestMapper(subject, text, fileNames, uuids);
        // doFinally clears isSending on completion, error or disposal alike, so the flag cannot
        // stay raised once the stream has ended.
        Completable completable = single
                .flatMapCompletable(receivers -> (CompletableSource) sendRequestMapper.invoke(receivers))
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .doOnSubscribe(disposable -> sendingStarter.invoke(disposable))
                .doFinally(() -> isSending = false);

        Intrinsics.checkNotNullExpressionValue(completable, "doFinally(...)");
        // Failures go to the base error handler. Success clears the messages filter and opens the
        // messages screen.
        DisposableKt.addTo(SubscribersKt.subscribeBy(completable, new SendErrorConsumer(), new SendCompleteAction()), getDisposables());
    }

    /**
     * Listens under the key SUBMIT_RECEIVER_USER and ignores any other result type. A
     * ReceiversSubmittedEvent reloads the chips from the repository; the event's own content is
     * not read.
     */
    public final void subscribeToEvents() {
        getRouter().setResultListener("SUBMIT_RECEIVER_USER", result -> {
            Intrinsics.checkNotNullParameter(result, "it");
            if (result instanceof ReceiversSubmittedEvent) {
                loadReceivers();
            }
        });
    }

    /**
     * Prefills the view with the replied-to message's sender, subject, text and date.
     */
    public final void showReplyDraft(MessageInfo.MessageInfoModel model)
    {
        getViewState().showReply(model.getSender(), model.getSubject(), model.getText(), model.getDate());
    }

    /**
     * Uploads one attachment. The profile is fetched first because its id is passed to the file
     * repository, then the stream is uploaded under the name from fileNameAndSize, with progress
     * sent to onProgressCallback. On subscribe UploadStarter tells the view about the attach or
     * retry. Success reports progress 1 with the file id and name, and failure reports -1. The
     * same uuid keys both the view's entry and the cancel map.
     */
    public final void uploadFile(InputStream inputStream, String uuid, Uri uri, Pair fileNameAndSize, String extension, boolean isRetry, Function1<Float, Unit> onProgressCallback) {
        Intrinsics.checkNotNullParameter(inputStream, "stream");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(fileNameAndSize, "fileNameAndSize");
        Intrinsics.checkNotNullParameter(extension, "extension");
        Intrinsics.checkNotNullParameter(onProgressCallback, "onProgressCallback");
        Function1 uploadStarter = new UploadStarter(isRetry, this, fileNameAndSize, uuid, uri);
        Function1 uploadRequestMapper = new UploadRequestMapper(inputStream, extension, fileNameAndSize, onProgressCallback);
        Single profile = profileRepository.getProfile();
        Single single = profile
                .doOnSubscribe(disposable -> uploadStarter.invoke(disposable))
                .subscribeOn(getSchedulers().ioScheduler())
                .flatMap(it -> (SingleSource) uploadRequestMapper.invoke(it))
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler());
        Intrinsics.checkNotNullExpressionValue(single, "observeOn(...)");
        // Kept in both getDisposables and uploadDisposables: the first covers it presenter-wide,
        // and the second lets cancelUpload find it by uuid.
        Disposable disposable = SubscribersKt.subscribeBy(single, new UploadErrorConsumer(uuid), new UploadSuccessConsumer(uuid));
        getDisposables().add(disposable);
        uploadDisposables.put(uuid, disposable);
    }

    /**
     * A reply prefills the draft, while the other two MessageInfo kinds leave the form blank. The
     * profile name then becomes the signature. A failed profile load goes to ErrorIgnorer, so no
     * signature is set and no error is shown.
     */
    @Override
    public void onFirstViewAttach() {
        MessageInfo messageInfo = sendMessageType;
        if (messageInfo instanceof MessageInfo.MessageInfoModel) {
            showReplyDraft((MessageInfo.MessageInfoModel) messageInfo);
        }
        else if (messageInfo instanceof MessageInfo.MessageSenderInfo) {
            // Nothing to prefill
        }
        else if (messageInfo instanceof MessageInfo.NewMessage) {
            // Nothing to prefill
        }

        DisposableKt.addTo(SubscribersKt.subscribeBy(profileRepository.getProfile(), ErrorIgnorer.INSTANCE, new SignatureConsumer()), getDisposables());
    }

    /**
     * Called from doOnSubscribe in sendMessage. It ignores the disposable and only raises
     * isSending.
     */
    private class SendingStarter extends Lambda implements Function1 {
        SendingStarter() {
            super(1);
        }

        public final void onStart(Disposable disposable) {
            isSending = true;
        }

        @Override
        public Object invoke(Object p1) {
            onStart((Disposable) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Holds the send arguments and turns the receivers list into the Completable to run.
     * NewMessage is matched by equality with its singleton. A MessageInfoModel sends a reply to
     * its message id with only text and files, so subject and receivers are not used on that path.
     */
    private class SendRequestMapper extends Lambda implements Function1 {
        final String subject;
        final String text;
        final List fileNames;
        final List uuids;

        SendRequestMapper(String subject, String text, List fileNames, List uuids) {
            super(1);
            this.subject = subject;
            this.text = text;
            this.fileNames = fileNames;
            this.uuids = uuids;
        }

        public final CompletableSource send(List receivers) {
            Intrinsics.checkNotNullParameter(receivers, "it");
            MessageInfo type = sendMessageType;
            Completable completable;
            if (Intrinsics.areEqual(type, MessageInfo.NewMessage.INSTANCE)) {
                completable = sendMessageUseCase
                        .execute(new SendMessageUseCase.Params(subject, text, receivers, fileNames, uuids));
            } else if (type instanceof MessageInfo.MessageInfoModel) {
                completable = replyMessageUseCase
                        .execute(new ReplyMessageUseCase.Params(((MessageInfo.MessageInfoModel) sendMessageType).getMessageId(), text, fileNames, uuids));
            } else {
                // Any other MessageInfo type throws here, inside flatMapCompletable, which turns
                // the exception into a stream error handled by SendErrorConsumer.
                if (!(type instanceof MessageInfo.MessageSenderInfo)) {
                    throw new NoWhenBranchMatchedException();
                }
                completable = Completable.error(new Throwable("NOT IMPLEMENTED"));
            }

            return completable;
        }

        @Override
        public Object invoke(Object p1) {
            return send((List) p1);
        }
    }

    /**
     * Routes a send failure to the base error handler; doFinally clears isSending once this
     * returns.
     */
    private class SendErrorConsumer extends Lambda implements Function1 {
        SendErrorConsumer() {
            super(1);
        }

        public final void onError(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "it");
            getErrorHandler().handleError(error);
        }

        @Override
        public Object invoke(Object p1) {
            onError((Throwable) p1);
            return Unit.INSTANCE;
        }
    }



    private class SendCompleteAction extends Lambda implements Function0 {
        SendCompleteAction() {
            super(0);
        }

        public final void onComplete() {
            // The filter is reset before navigating, so the messages screen opens with the empty
            // filter already set.
            messagesFilterSetter.setFilter("");
            getRouter().navigateTo(MessagesScreen.INSTANCE);
        }

        @Override
        public Object invoke() {
            onComplete();
            return Unit.INSTANCE;
        }
    }


    /**
     * Delegates each receiver to chipViewMapper and is applied per element in loadReceivers.
     */
    private class ChipMapper extends Lambda implements Function1 {

        public ChipMapper() {
            super(1);
        }

        public final ChipViewModel map(ReceiverItem receiverItem) {
            Intrinsics.checkNotNullParameter(receiverItem, "it");
            return chipViewMapper.map(receiverItem);
        }

        @Override
        public Object invoke(Object p1) {
            return map((ReceiverItem) p1);
        }
    }

    /**
     * Handles a failed receivers load through the base error handler, leaving the chips already
     * shown unchanged.
     */
    private class ErrorConsumer extends Lambda implements Function1 {

        public ErrorConsumer() {
            super(1);
        }

        public final void onError(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "it");
            getErrorHandler().handleError(throwable);
        }

        @Override
        public Object invoke(Object p1) {
            onError((Throwable) p1);
            return Unit.INSTANCE;
        }
    }

    private class ReceiversConsumer extends Lambda implements Function1 {

        public ReceiversConsumer() {
            super(1);
        }

        public final void onReceivers(Set set) {
            SendMessageView viewState = getViewState();
            // A null set fails here with a NullPointerException before reaching the view.
            Intrinsics.checkNotNull(set);
            viewState.showRecipients(set);
        }

        @Override
        public Object invoke(Object p1) {
            onReceivers((Set) p1);
            return Unit.INSTANCE;
        }
    }

    private class SignatureConsumer extends Lambda implements Function1 {

        public SignatureConsumer() {
            super(1);
        }

        public final void onProfile(Profile profile) {
            Intrinsics.checkNotNullParameter(profile, "it");
            SendMessageView viewState = getViewState();
            String name = profile.getName();
            // A profile without a name gives an empty signature.
            viewState.setSignature(name == null ? "" : name);
        }

        @Override
        public Object invoke(Object p1) {
            onProfile((Profile) p1);
            return Unit.INSTANCE;
        }
    }

    private class UploadRequestMapper extends Lambda implements Function1 {
        final InputStream stream;
        final String extension;
        final Pair fileNameAndSize;
        final Function1 onProgressCallback;

        UploadRequestMapper(InputStream stream, String extension, Pair fileNameAndSize, Function1 onProgressCallback) {
            super(1);
            this.stream = stream;
            this.extension = extension;
            this.fileNameAndSize = fileNameAndSize;
            this.onProgressCallback = onProgressCallback;
        }

        public final SingleSource upload(Profile profile) {
            Intrinsics.checkNotNullParameter(profile, "it");
            String id = profile.getId();
            // A profile with a null id uploads under an empty-string id. Only the name half of
            // fileNameAndSize is passed here; the size is used by UploadStarter.
            return fileRepository.uploadFile(id == null ? "" : id, stream, extension, (String) fileNameAndSize.getFirst(), onProgressCallback);
        }

        @Override
        public Object invoke(Object p1) {
            return upload((Profile) p1);
        }
    }

    private class UploadErrorConsumer extends Lambda implements Function1 {
        final String uuid;

        UploadErrorConsumer(String uuid) {
            super(1);
            this.uuid = uuid;
        }

        public final void onError(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "it");
            // Progress -1 with null id and name is the only failure signal the view gets for this
            // uuid; the Throwable itself is not passed on.
            getViewState().onUploadProgress(uuid, -1.0F, null, null);
        }

        @Override
        public Object invoke(Object p1) {
            onError((Throwable) p1);
            return Unit.INSTANCE;
        }
    }

    private class UploadSuccessConsumer extends Lambda implements Function1 {
        final String uuid;

        UploadSuccessConsumer(String uuid) {
            super(1);
            this.uuid = uuid;
        }

        public final void onSuccess(UploadedFileInfo info) {
            // Reports full progress 1 for this uuid together with the file id and name taken from
            // the upload result.
            getViewState().onUploadProgress(uuid, 1.0F, info.getFileId(), info.getFileName());
        }

        @Override
        public Object invoke(Object p1) {
            onSuccess((UploadedFileInfo) p1);
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
