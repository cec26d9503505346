package threads;

import data.Attachment;

import entity.MessageFolderType;

import java.util.Date;
import java.util.List;

import users.ReceiverItem;

/**
 * A message as the repository hands it out: its id, its subject and text, the text as HTML (footer), the
 * sender's full name (author), when it was written, the sender and receivers, its flags, the folder
 * it was loaded from and its files.
 */
public final class ThreadModel {
    private final String id;
    private final String subject;
    private final String body;
    private final String footer;
    private final String author;
    private final Date creationDate;
    private final ReceiverItem sender;
    private final List<ReceiverItem> receivers;
    private final boolean read;
    private final boolean starred;
    private final MessageFolderType folder;
    private final List<Attachment> files;

    public ThreadModel(String id, String subject, String body, String footer, String author, Date creationDate,
            ReceiverItem sender, List<ReceiverItem> receivers, boolean read, boolean starred, MessageFolderType folder,
            List<Attachment> files) {
        this.id = id;
        this.subject = subject;
        this.body = body;
        this.footer = footer;
        this.author = author;
        this.creationDate = creationDate;
        this.sender = sender;
        this.receivers = receivers;
        this.read = read;
        this.starred = starred;
        this.folder = folder;
        this.files = files;
    }

    /**
     * The id the message is opened and replied to by.
     */
    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getFooter() {
        return footer;
    }

    public String getAuthor() {
        return author;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public ReceiverItem getSender() {
        return sender;
    }

    public List<ReceiverItem> getReceivers() {
        return receivers;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isStarred() {
        return starred;
    }

    public MessageFolderType getFolder() {
        return folder;
    }

    public List<Attachment> getFiles() {
        return files;
    }
}
