package model;

/**
 * What a push notification is about; the name is also the key of its unread count.
 */
public enum NotificationType {
    MESSAGE,
    ANNOUNCEMENT,
    UPDATE,
    NAME_SECTION
}
