package model;

/**
 * A push notification as it arrived: its type, the id of what it is about and its text.
 */
public final class Notification {
    private final NotificationType type;
    private final String id;
    private final String text;

    public Notification(NotificationType type, String id, String text) {
        this.type = type;
        this.id = id;
        this.text = text;
    }

    public NotificationType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
