package repository;

import io.reactivex.Observable;

import model.Notification;
import model.NotificationType;

/**
 * One unread count per notification type, and the streams that report them.
 */
public interface NotificationRepository {

    /**
     * Counts one more notification of its type and publishes it.
     */
    void incrementCount(Notification notification);

    void setCount(NotificationType notificationType, int count);

    void decrementCount(NotificationType notificationType);

    /**
     * Every notification counted by incrementCount.
     */
    Observable getNotifications();

    /**
     * The count changes of all types, as model.CountChangedEvent.
     */
    Observable observeAll();
}
