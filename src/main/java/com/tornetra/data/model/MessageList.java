package com.tornetra.data.model;

import java.util.List;

/**
 * One page of a message folder: {"messages": [...]}.
 */
public final class MessageList {
    private List<MessageModel> messages;

    public List<MessageModel> getMessages() {
        return messages;
    }
}
