/*
 * Dagger factory that builds a fresh ClearMessagesUseCase on each get from the message and
 * announcement repository providers. create wraps the two providers, and newInstance builds from
 * ready repositories.
 */
package app.notify;

import dagger.internal.Factory;
import dagger.internal.Provider;

import repository.AnnouncementRepository;
import repository.MessageRepository;

public final class ClearMessagesUseCaseFactory implements Factory {
    public final Provider messageRepositoryProvider;
    public final Provider announcementRepositoryProvider;

    public ClearMessagesUseCaseFactory(Provider messageRepositoryProvider, Provider announcementRepositoryProvider) {
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.announcementRepositoryProvider = announcementRepositoryProvider;
    }

    @Override
    public ClearMessagesUseCase get() {
        // The provider results are cast unchecked, so a wrongly bound provider fails with
        // ClassCastException. The order must match the constructor, with the message repository
        // first.
        return newInstance((MessageRepository) this.messageRepositoryProvider.get(), (AnnouncementRepository) this.announcementRepositoryProvider.get());
    }

    public static ClearMessagesUseCaseFactory create(Provider messageRepositoryProvider, Provider announcementRepositoryProvider) {
        return new ClearMessagesUseCaseFactory(messageRepositoryProvider, announcementRepositoryProvider);
    }

    public static ClearMessagesUseCase newInstance(MessageRepository messageRepository, AnnouncementRepository announcementRepository) {
        return new ClearMessagesUseCase(messageRepository, announcementRepository);
    }
}
