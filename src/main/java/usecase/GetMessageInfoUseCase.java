/*
 * Loads one message by id from the given folder through the message repository.
 */
package usecase;

import app.model.ScheduleResult;

import entity.MessageFolderType;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import repository.MessageRepository;

/**
 * One whole message (a ThreadModel); the server marks it read. Offline, the cached copy with the
 * error.
 */
public final class GetMessageInfoUseCase {

    private final MessageRepository messageRepository;

    public GetMessageInfoUseCase(MessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }

    public Single<ScheduleResult> execute(Params params) {
        // Subscribed on the io scheduler, so the repository's work runs off the caller's thread
        // whichever thread subscribes. The id and folder are passed as they are.
        return messageRepository.fetchMessage(params.id, params.folder).subscribeOn(Schedulers.io());
    }

    public static final class Params {
        public final String id;
        public final MessageFolderType folder;

        public Params(String id, MessageFolderType folder) {
            this.id = id;
            this.folder = folder;
        }
    }
}
