package com.tornetra.data.model;

/**
 * Read from the message-folder answer: "count" is the number of unread messages in the folder.
 */
public final class UnreadMessageCount {
    private Integer count;

    public Integer getCount() {
        return count;
    }
}
