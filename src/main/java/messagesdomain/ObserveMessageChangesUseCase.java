package messagesdomain;

import entity.MessageFolderType;

import io.reactivex.Observable;

import repository.MessageRepository;

import threads.ThreadModel;

/**
 * Every message of the folder fetched whole elsewhere (opened, and so read), as it is fetched.
 */
public final class ObserveMessageChangesUseCase {

    private final MessageRepository messageRepository;

    public ObserveMessageChangesUseCase(MessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }

    public Observable<ThreadModel> execute(Params params) {
        return messageRepository.getMessageObservable().filter(message -> message.getFolder() == params.folder);
    }

    public static final class Params {
        public final MessageFolderType folder;

        public Params(MessageFolderType folder) {
            this.folder = folder;
        }
    }
}
