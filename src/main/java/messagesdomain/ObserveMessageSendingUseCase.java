package messagesdomain;

import io.reactivex.Observable;

import repository.MessageRepository;

/**
 * The sending state: State.True once a message was sent or replied to. Each True is taken once:
 * the state goes back to Unknown, so a later subscriber is not told again.
 */
public final class ObserveMessageSendingUseCase {

    private final MessageRepository messageRepository;

    public ObserveMessageSendingUseCase(MessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }

    public Observable<MessageRepository.State> execute(Params params) {
        return messageRepository.getStateObservable().doOnNext(state -> {
            if (state == MessageRepository.State.True) {
                messageRepository.resetState();
            }
        });
    }

    public static final class Params {
    }
}
