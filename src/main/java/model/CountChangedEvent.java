package model;

/**
 * The unread count of one notification type after a change.
 */
public final class CountChangedEvent {
    private final NotificationType type;
    private final int count;

    public CountChangedEvent(NotificationType type, int count) {
        this.type = type;
        this.count = count;
    }

    public NotificationType getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
