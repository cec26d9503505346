package com.tornetra.data.model;

/**
 * One message with its full text: {"message": {...}}.
 */
public final class MessageSingle {
    private MessageModel message;

    public MessageModel getMessage() {
        return message;
    }
}
