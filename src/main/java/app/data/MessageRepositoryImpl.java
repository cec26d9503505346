/*
 * Loads messages from the api, caches them through the dao and falls back to the cache when a load
 * fails. Folder loads first refresh the unread count for the inbox, then map, save and wrap the
 * page. Single fetches also push the mapped thread to subscribers of the message stream. Sends and
 * replies report completion through a replayed state stream, and resetState sets that stream back
 * to Unknown.
 */
package app.data;

import app.api.CoreAppApi;

import model.NotificationType;
import app.model.ScheduleResult;

import dao.MessageDao;

import entity.MessageEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.collections.CollectionsKt;

import mapper.MessageMapper;

import threads.ThreadModel;
import entity.MessageFolderType;

import repository.MessageRepository;
import repository.NotificationRepository;

public final class MessageRepositoryImpl implements MessageRepository {
    private final CoreAppApi api;
    private final MessageMapper messageMapper;
    private final MessageDao messageDao;
    private final NotificationRepository notificationRepository;
    /**
     * Hot stream of each thread that fetchMessage loads; a PublishSubject does not replay, so late
     * subscribers miss earlier messages.
     */
    private final PublishSubject messageSubject;
    /**
     * Holds the last send or reply outcome and replays the latest value to new subscribers; it is
     * empty until the first send, reply or reset.
     */
    private final BehaviorSubject stateSubject;

    public MessageRepositoryImpl(
            CoreAppApi api,
            MessageMapper messageMapper,
            MessageDao messageDao,
            NotificationRepository notificationRepository
    ) {
        this.api = api;
        this.messageMapper = messageMapper;
        this.messageDao = messageDao;
        this.notificationRepository = notificationRepository;

        // Both subjects belong to this repository instance and are shared by every caller of the
        // observable getters.
        messageSubject = PublishSubject.create();
        stateSubject = BehaviorSubject.create();
    }

    /**
     * Fetches the unread count and stores it in the notification repository; the count itself is
     * dropped, so callers only learn whether it completed or failed.
     */
    @Override
    public Completable loadUnreadCount(String filter) {
        // mask 15: the first four api parameters take their default values
        return CoreAppApi.DefaultImpls.getUnreadCount$default(api, null, null, 0, 0, filter, 15, null)
                .map(UnreadCountExtractor.INSTANCE::extractUnreadCount)
                .doOnSuccess(count -> notificationRepository.setCount(NotificationType.MESSAGE, count))
                .ignoreElement();
    }

    /**
     * Only the INCOME folder refreshes the unread count first, and a failed count request fails
     * the whole load, which then goes to the retry handler. Entities are saved before they are
     * turned into threads. On any error, RetryOnErrorHandler gets limit as its offset, so the
     * cache fallback happens only when limit is 1; with limit 20 the error is simply re-emitted.
     */
    @Override
    public Single<ScheduleResult> loadMessages(
            MessageFolderType messageFolderType,
            boolean forceLoad,
            int skip,
            int limit,
            String filter
    ) {
        final Completable unreadCountCompletable;

        if (messageFolderType == MessageFolderType.INCOME) {
            unreadCountCompletable = loadUnreadCount(filter);
        } else {
            unreadCountCompletable = Completable.complete();
        }

        // mask 2: the second api parameter takes its default value
        return unreadCountCompletable
                .andThen(CoreAppApi.DefaultImpls.getMessages$default(api, messageFolderType.getApiName(), null, skip, limit, filter, 2, null))
                .map(MessageListExtractor.INSTANCE::extractMessages)
                .map(messages -> messageMapper.mapFolder(messages, messageFolderType))
                .doOnSuccess(messages -> messageDao.saveAll(messages))
                .map(messageMapper::mapList)
                .map(ListResultWrapper.INSTANCE::wrapList)
                .onErrorResumeNext(new RetryOnErrorHandler(limit, this, messageFolderType)::loadFromFolder);
    }

    @Override
    public Single<ScheduleResult> fetchMessage(
            String id,
            MessageFolderType messageFolderType
    ) {
        // notifyIfUnread reads the cached entity before the new one is saved, so it sees the read
        // state from before this fetch. Any failure falls back to the cached copy.
        return api.getMessage(id)
                .map(ResponseToMessageExtractor.INSTANCE::extractMessage)
                .doOnSuccess(messageModel -> notifyIfUnread(id))
                .map(messageModel -> messageMapper.toEntity(messageModel, messageFolderType))
                .doOnSuccess(EntityFlagUpdater.INSTANCE::updateFlag)
                .doOnSuccess(messageEntity -> messageDao.save(messageEntity))
                .map(messageMapper::toMessage)
                .doOnSuccess(message -> messageSubject.onNext(message))
                .map(MessageResultWrapper.INSTANCE::wrapMessage)
                .onErrorResumeNext(error -> loadMessageWithFallback(id, error));
    }

    @Override
    public Completable replyToMessage(
            String messageId,
            String text,
            List attachments,
            List uploadIds
    ) {
        return api.replyMessage(messageId, text, attachments, uploadIds)
                .doOnComplete(() -> stateSubject.onNext(State.True));
    }

    @Override
    public Completable sendNewMessage(
            String subject,
            String text,
            List users,
            List attachments,
            List uploadIds
    ) {
        // Receivers go out as one comma-separated string of their names with no prefix, suffix or
        // limit; receivers named A and B give "A,B".
        return api.sendMessage(
                subject,
                text,
                CollectionsKt.joinToString(users, ",", "", "", -1, "...", RecipientNameMapper.INSTANCE),
                attachments,
                uploadIds
        ).doOnComplete(() -> stateSubject.onNext(State.True));
    }

    @Override
    public Observable<State> getStateObservable() {
        return stateSubject;
    }

    /**
     * Pushing Unknown means new subscribers no longer get the last send reported as done.
     */
    @Override
    public void resetState() {
        stateSubject.onNext(State.Unknown);
    }

    @Override
    public Observable<ThreadModel> getMessageObservable() {
        return messageSubject;
    }

    /**
     * Runs on subscription; a null folder drops the cached messages of every folder.
     */
    @Override
    public Completable clear(MessageFolderType messageFolderType) {
        return Completable.fromAction(() -> {
            if (messageFolderType == null) {
                messageDao.deleteAll();
            } else {
                messageDao.deleteByFolder(messageFolderType);
            }
        });
    }

    private void notifyIfUnread(String id) {
        MessageEntity entity = messageDao.findById(id);

        // Ids that are not cached are skipped, so the counter drops only for a cached message that
        // is still marked unread.
        if ((entity != null) && !entity.isRead()) {
            notificationRepository.decrementCount(NotificationType.MESSAGE);
        }
    }

    /**
     * Reads the cached folder on subscription. An empty cache becomes fallbackError; otherwise the
     * list comes back together with that error, so the caller sees both the cached data and the
     * cause. RetryOnErrorHandler calls this method.
     */
    public final Single<ScheduleResult> loadFolderWithFallback(
            MessageFolderType messageFolderType,
            Throwable fallbackError
    ) {
        return Single.fromCallable(() -> messageDao.getByFolder(messageFolderType))
                .map(messages -> messageMapper.mapList(messages))
                .flatMap(new EmptyListErrorHandler(fallbackError)::handleEmptyList);
    }

    /**
     * Returns the cached message paired with the fetch error; lookup failures go to
     * ErrorPassthroughHandler.
     */
    private Single<ScheduleResult> loadMessageWithFallback(String id, Throwable error) {
        return messageDao.getById(id)
                .map(entity -> new ScheduleResult(messageMapper.toMessage(entity), error))
                .onErrorResumeNext(new ErrorPassthroughHandler(error)::passThroughError);
    }
}
