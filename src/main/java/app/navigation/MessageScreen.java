/*
 * Carries the id of a message and the folder it belongs to. Both are required: each is checked for
 * null, in order, before either field is set, so a screen never holds a null.
 */
package app.navigation;

import entity.MessageFolderType;

import kotlin.jvm.internal.Intrinsics;

/**
 * One message of a folder, shown by MessageInfoActivity.
 */
public final class MessageScreen implements Screen {

    private final String messageId;

    private final MessageFolderType folderType;

    public MessageScreen(String messageId, MessageFolderType folderType) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(folderType, "folderType");
        this.messageId = messageId;
        this.folderType = folderType;
    }

    public final String getMessageId() {
        return messageId;
    }

    public final MessageFolderType getFolderType() {
        return folderType;
    }
}
