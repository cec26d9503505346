package app.notify;

import qd.c_2;
import qd.g_2;

import repository.AnnouncementRepository;
import repository.MessageRepository;

public final class ClearMessagesUseCaseFactory implements c_2 {
    public final g_2 messageRepositoryProvider;
    public final g_2 announcementRepositoryProvider;

    public ClearMessagesUseCaseFactory(g_2 messageRepositoryProvider, g_2 announcementRepositoryProvider) {
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.announcementRepositoryProvider = announcementRepositoryProvider;
    }

    @Override
    public ClearMessagesUseCase get() {
        // Both providers are asked on each get(), giving a new use case per call. The message
        // repository comes first, matching the constructor.
        return newInstance((MessageRepository) this.messageRepositoryProvider.get(), (AnnouncementRepository) this.announcementRepositoryProvider.get());
    }

    public static ClearMessagesUseCaseFactory create(g_2 messageRepositoryProvider, g_2 announcementRepositoryProvider) {
        return new ClearMessagesUseCaseFactory(messageRepositoryProvider, announcementRepositoryProvider);
    }

    public static ClearMessagesUseCase newInstance(MessageRepository messageRepository, AnnouncementRepository announcementRepository) {
        return new ClearMessagesUseCase(messageRepository, announcementRepository);
    }
}
