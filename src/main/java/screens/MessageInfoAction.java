package screens;

import kotlin.jvm.internal.Intrinsics;

import model.MessageInfo;

import app.navigation.Screen;

/**
 * Opens SendMessageActivity to write a message: a reply to, or a message to the sender of, the
 * message the MessageInfo describes.
 */
public final class MessageInfoAction implements Screen {

    private final MessageInfo messageInfo;

    public MessageInfoAction(MessageInfo messageInfo) {
        Intrinsics.checkNotNullParameter(messageInfo, "messageInfo");
        this.messageInfo = messageInfo;
    }

    public final MessageInfo getMessageInfo() {
        return messageInfo;
    }
}
