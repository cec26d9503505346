package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A message row: its id, the folder it was loaded from, the read flag, the receiver ids and the
 * message itself as the JSON the server sent.
 */
@Entity(tableName = "messages")
public final class MessageEntity {

    @PrimaryKey
    @NonNull
    private final String id;
    private final MessageFolderType folder;
    private final boolean read;
    private final List<String> receivers;
    private final String json;
    private boolean hasReceivers;

    public MessageEntity(String id, MessageFolderType folder, boolean read, List<String> receivers, String json) {
        this.id = id;
        this.folder = folder;
        this.read = read;
        this.receivers = receivers;
        this.json = json;
    }

    public String getId() {
        return id;
    }

    public MessageFolderType getFolder() {
        return folder;
    }

    public boolean isRead() {
        return read;
    }

    public List<String> getReceivers() {
        return receivers;
    }

    public String getJson() {
        return json;
    }

    public boolean getHasReceivers() {
        return hasReceivers;
    }

    public void setHasReceivers(boolean hasReceivers) {
        this.hasReceivers = hasReceivers;
    }
}
