package repository;

import app.model.ScheduleResult;

import entity.MessageFolderType;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import threads.ThreadModel;

/**
 * The user's messages: loaded page by page per folder, cached, sent and replied to.
 */
public interface MessageRepository {

    /**
     * Loads the unread count of the income folder into the notification counts.
     */
    Completable loadUnreadCount(String filter);

    /**
     * A page of the folder as ThreadModels; the first page falls back to the cached folder.
     */
    Single<ScheduleResult> loadMessages(MessageFolderType messageFolderType, boolean forceLoad, int skip, int limit,
            String filter);

    /**
     * One whole message as a ThreadModel, or the cached copy with the error.
     */
    Single<ScheduleResult> fetchMessage(String id, MessageFolderType messageFolderType);

    Completable replyToMessage(String messageId, String text, List attachments, List uploadIds);

    /**
     * users are users.ReceiverItems.
     */
    Completable sendNewMessage(String subject, String text, List users, List attachments, List uploadIds);

    /**
     * State.True after a message was sent or replied to, until resetState.
     */
    Observable<State> getStateObservable();

    void resetState();

    /**
     * Every message fetched whole.
     */
    Observable<ThreadModel> getMessageObservable();

    /**
     * Drops the cached messages of the folder; null drops those of every folder.
     */
    Completable clear(MessageFolderType messageFolderType);

    /**
     * Whether a message was just sent.
     */
    enum State {
        True,
        Unknown
    }
}
