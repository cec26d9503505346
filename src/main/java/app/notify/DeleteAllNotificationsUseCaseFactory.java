/*
 * Dagger factory that builds a new DeleteAllNotificationsUseCase on each get, from the
 * NotificationRepository its provider yields. create wraps the provider, and newInstance builds
 * from a ready repository.
 */
package app.notify;

import dagger.internal.Factory;
import dagger.internal.Provider;

import repository.NotificationRepository;

public final class DeleteAllNotificationsUseCaseFactory implements Factory {
    public final Provider repositoryProvider;

    public DeleteAllNotificationsUseCaseFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DeleteAllNotificationsUseCase get() {
        return newInstance((NotificationRepository) this.repositoryProvider.get());
    }

    public static DeleteAllNotificationsUseCaseFactory create(Provider repositoryProvider) {
        return new DeleteAllNotificationsUseCaseFactory(repositoryProvider);
    }

    public static DeleteAllNotificationsUseCase newInstance(NotificationRepository notificationRepository) {
        return new DeleteAllNotificationsUseCase(notificationRepository);
    }
}
