/*
 * Checks a new message's subject, text and receivers, then hands all five Params fields to
 * MessageRepository.sendNewMessage and returns its Completable unchanged. A failed check gives an
 * error Completable instead of throwing, so the caller sees both kinds of failure the same way, on
 * subscription.
 */
package messagesdomain;

import io.reactivex.Completable;

import java.util.List;

import kotlin.text.StringsKt;

import repository.MessageRepository;

/**
 * Sends a new message; a blank subject or text, or no receivers, is refused before any request.
 */
public final class SendMessageUseCase {

    private final MessageRepository messageRepository;

    public SendMessageUseCase(MessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }

    public Completable execute(Params params) {
        // isBlank also counts whitespace-only text as blank; isEmpty is called on receivers, so it
        // must not be null, while fileNames and uuids are passed on unchecked.
        if (StringsKt.isBlank(params.subject) || StringsKt.isBlank(params.text) || params.receivers.isEmpty()) {
            return Completable.error(new IllegalArgumentException("A message needs a subject, a text and receivers"));
        }
        return messageRepository.sendNewMessage(params.subject, params.text, params.receivers, params.fileNames,
                params.uuids);
    }

    public static final class Params {
        public final String subject;
        public final String text;
        public final List receivers;
        public final List fileNames;
        public final List uuids;

        public Params(String subject, String text, List receivers, List fileNames, List uuids) {
            this.subject = subject;
            this.text = text;
            this.receivers = receivers;
            this.fileNames = fileNames;
            this.uuids = uuids;
        }
    }
}
