package messagesdomain;

import io.reactivex.Completable;

import java.util.List;

import kotlin.text.StringsKt;

import repository.MessageRepository;

/**
 * Replies to a message (the server sends it to the sender, in the same thread); a blank text is
 * refused before any request.
 */
public final class ReplyMessageUseCase {

    private final MessageRepository messageRepository;

    public ReplyMessageUseCase(MessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }

    public Completable execute(Params params) {
        if (StringsKt.isBlank(params.text)) {
            return Completable.error(new IllegalArgumentException("A reply needs a text"));
        }
        return messageRepository.replyToMessage(params.messageId, params.text, params.fileNames, params.uuids);
    }

    public static final class Params {
        public final String messageId;
        public final String text;
        public final List fileNames;
        public final List uuids;

        public Params(String messageId, String text, List fileNames, List uuids) {
            this.messageId = messageId;
            this.text = text;
            this.fileNames = fileNames;
            this.uuids = uuids;
        }
    }
}
