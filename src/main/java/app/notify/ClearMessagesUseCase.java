/*
 * Clears stored messages and then announcements, as one Completable. build casts its generic
 * argument to Params. Params carries no data and is only checked for null.
 */
package app.notify;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;

import repository.AnnouncementRepository;
import repository.MessageRepository;

import usecase.UseCase;

public final class ClearMessagesUseCase extends UseCase {
    public final MessageRepository messageRepository;
    public final AnnouncementRepository announcementRepository;

    public ClearMessagesUseCase(MessageRepository messageRepository, AnnouncementRepository announcementRepository) {
        Intrinsics.checkNotNullParameter(messageRepository, "messageRepository");
        Intrinsics.checkNotNullParameter(announcementRepository, "announcementRepository");
        this.messageRepository = messageRepository;
        this.announcementRepository = announcementRepository;
    }

    /**
     * An argument that is not a Params instance fails here with ClassCastException.
     */
    @Override
    public Completable build(Object params) {
        return buildCompletable((Params) params);
    }

    public Completable buildCompletable(Params params) {
        Intrinsics.checkNotNullParameter(params, "parameters");
        // andThen starts the announcement clear only after the message clear completes. If the
        // message clear errors, announcements are not cleared and the error is passed on.
        // messageRepository.clear is called with null, and both Completables are obtained while
        // this method runs.
        Completable result = this.messageRepository.clear(null).andThen(this.announcementRepository.clear());
        Intrinsics.checkNotNullExpressionValue(result, "andThen(...)");
        return result;
    }

    public static final class Params {
    }
}
