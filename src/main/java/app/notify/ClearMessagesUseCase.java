package app.notify;

import ge.l_2;

import io.reactivex.b_2;

import repository.AnnouncementRepository;
import repository.MessageRepository;

import usecase.UseCase;

public final class ClearMessagesUseCase extends UseCase {
    public final MessageRepository messageRepository;
    public final AnnouncementRepository announcementRepository;

    public ClearMessagesUseCase(MessageRepository messageRepository, AnnouncementRepository announcementRepository) {
        l_2.f(messageRepository, "messageRepository");
        l_2.f(announcementRepository, "announcementRepository");
        this.messageRepository = messageRepository;
        this.announcementRepository = announcementRepository;
    }

    @Override
    public b_2 build(Object params) {
        return buildCompletable((Params) params);
    }

    public b_2 buildCompletable(Params params) {
        l_2.f(params, "parameters");
        // Messages are cleared first, then announcements. announcementRepository.clear() is itself
        // called now, at build time.
        b_2 result = MessageRepository.DefaultImpls.clear$default(this.messageRepository, null, 1, null).a(this.announcementRepository.clear());
        l_2.e(result, "andThen(...)");
        return result;
    }

    /**
     * Empty marker that buildCompletable ignores.
     */
    public static final class Params {
    }
}
