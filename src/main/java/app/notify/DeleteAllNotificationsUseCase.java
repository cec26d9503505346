/*
 * A stream use case whose stream is exactly what NotificationRepository.observeAll emits, with no
 * operators of its own added.
 */
package app.notify;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import repository.NotificationRepository;

import usecase.StreamUseCase;

public final class DeleteAllNotificationsUseCase extends StreamUseCase {
    public final NotificationRepository repository;

    public DeleteAllNotificationsUseCase(NotificationRepository notificationRepository) {
        Intrinsics.checkNotNullParameter(notificationRepository, "repository");
        this.repository = notificationRepository;
    }

    @Override
    public Observable buildStream(Object params) {
        return clearAll((Params) params);
    }

    /**
     * Params carries no data and is only checked for null; each call returns the repository's
     * observeAll stream.
     */
    public Observable clearAll(Params params) {
        Intrinsics.checkNotNullParameter(params, "parameters");
        return this.repository.observeAll();
    }

    public static final class Params {
    }
}
