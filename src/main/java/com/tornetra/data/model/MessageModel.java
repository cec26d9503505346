/*
 * Gson fills every field straight from the JSON, and nothing here parses the date string.
 * MessageUser is shared: AnnouncementModel also uses it for its author.
 */
package com.tornetra.data.model;

import java.util.List;

/**
 * One message as the server sends it in lists and alone: sender, receivers, subject, text,
 * date (yyyy-MM-dd HH:mm), read flag and attached files.
 */
public final class MessageModel {
    private String id;
    private String subject;
    private String text;
    private String date;
    /**
     * A primitive boolean, so a message whose JSON lacks "unread" reads as false and is treated as
     * read.
     */
    private boolean unread;
    private MessageUser userFrom;
    /**
     * A message has one sender but may list several receivers, each as a MessageUser.
     */
    private List<MessageUser> usersTo;
    private List<FileNwModel> files;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public boolean isUnread() {
        return unread;
    }

    public MessageUser getUserFrom() {
        return userFrom;
    }

    public List<MessageUser> getUsersTo() {
        return usersTo;
    }

    public List<FileNwModel> getFiles() {
        return files;
    }

    /**
     * Holds only the three name strings, which Gson copies as sent; name is kept apart from
     * firstName and lastName.
     */
    public static final class MessageUser {
        private String name;
        private String firstName;
        private String lastName;

        public String getName() {
            return name;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }
}
