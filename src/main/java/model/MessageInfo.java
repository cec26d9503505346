/*
 * Carries the send-message screen's mode as one Serializable value. The private constructor lets
 * only the three nested classes extend it, so a reader tells the mode by checking which one it
 * holds. NewMessage has no data and is one shared instance, MessageInfoModel carries the shown
 * message's id, sender, subject, text and date, and MessageSenderInfo carries only the message id
 * and subject.
 */
package model;

import java.io.Serializable;

/**
 * What the send-message screen is opened for: a new message, a reply to a shown message, or a
 * message to its sender.
 */
public abstract class MessageInfo implements Serializable {

    private MessageInfo() {
    }

    public static final class NewMessage extends MessageInfo {
        public static final NewMessage INSTANCE = new NewMessage();

        /**
         * Private, so INSTANCE is the only NewMessage made in code; readResolve keeps it that way
         * after deserialization, which lets callers compare with ==.
         */
        private NewMessage() {
        }

        /** Keeps the one instance after the screen's extra is read back. */
        private Object readResolve() {
            return INSTANCE;
        }
    }

    public static final class MessageInfoModel extends MessageInfo {
        private final String messageId;
        private final String sender;
        private final String subject;
        private final String text;
        private final String date;

        public MessageInfoModel(String messageId, String sender, String subject, String text, String date) {
            this.messageId = messageId;
            this.sender = sender;
            this.subject = subject;
            this.text = text;
            this.date = date;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getSender() {
            return sender;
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
    }

    public static final class MessageSenderInfo extends MessageInfo {
        private final String messageId;
        private final String subject;

        public MessageSenderInfo(String messageId, String subject) {
            this.messageId = messageId;
            this.subject = subject;
        }
    }
}
