package app.notify;

import qd.c_2;
import qd.g_2;

import repository.NotificationRepository;

public final class DeleteAllNotificationsUseCaseFactory implements c_2 {
    public final g_2 repositoryProvider;

    public DeleteAllNotificationsUseCaseFactory(g_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DeleteAllNotificationsUseCase get() {
        // The provider is asked on every get(), so each call returns a new use case; a provider of
        // another type fails the cast.
        return newInstance((NotificationRepository) this.repositoryProvider.get());
    }

    public static DeleteAllNotificationsUseCaseFactory create(g_2 repositoryProvider) {
        return new DeleteAllNotificationsUseCaseFactory(repositoryProvider);
    }

    public static DeleteAllNotificationsUseCase newInstance(NotificationRepository notificationRepository) {
        return new DeleteAllNotificationsUseCase(notificationRepository);
    }
}
