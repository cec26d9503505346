package app.notify;

import ge.l_2;

import io.reactivex.o_2;

import repository.NotificationRepository;

import usecase.StreamUseCase;

/**
 * Streams the repository's clearAll(). Params carries no data and only has to pass the cast.
 */
public final class DeleteAllNotificationsUseCase extends StreamUseCase {
    public final NotificationRepository repository;

    public DeleteAllNotificationsUseCase(NotificationRepository notificationRepository) {
        l_2.f(notificationRepository, "repository");
        this.repository = notificationRepository;
    }

    @Override
    public o_2 buildStream(Object params) {
        return clearAll((Params) params);
    }

    public o_2 clearAll(Params params) {
        l_2.f(params, "parameters");
        return this.repository.clearAll();
    }

    public static final class Params {
    }
}
