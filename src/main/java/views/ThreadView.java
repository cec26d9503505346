/*
 * Carries one message's data to the screens that show it: the constructor stores each argument as
 * given and each getter returns it unchanged. The fields are final, but the Date and both lists
 * are kept by reference, so later changes the caller makes to them show through the getters.
 */
package views;

import app.model.MessageSender;

import com.tornetra.client.model.FileViewModel;

import entity.MessageFolderType;

import java.util.Date;
import java.util.List;

/**
 * A message as the screens show it: ThreadViewMapper builds it from a ThreadModel.
 */
public final class ThreadView {

    private final String id;
    private final String subject;
    private final String body;
    private final String htmlBody;
    private final Date date;
    private final MessageSender sender;
    private final List<MessageSender> recipients;
    /**
     * The read and starred flags are fixed at construction, so showing a changed flag needs a new
     * ThreadView.
     */
    private final boolean isRead;
    private final boolean isStarred;
    private final MessageFolderType folderType;
    private final List<FileViewModel> files;

    /**
     * No argument is checked, so a null passes through and surfaces only where a getter's result
     * is used.
     */
    public ThreadView(String id, String subject, String body, String htmlBody, Date date, MessageSender sender,
            List<MessageSender> recipients, boolean isRead, boolean isStarred, MessageFolderType folderType,
            List<FileViewModel> files) {
        this.id = id;
        this.subject = subject;
        this.body = body;
        this.htmlBody = htmlBody;
        this.date = date;
        this.sender = sender;
        this.recipients = recipients;
        this.isRead = isRead;
        this.isStarred = isStarred;
        this.folderType = folderType;
        this.files = files;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getHtmlBody() {
        return htmlBody;
    }

    public Date getDate() {
        return date;
    }

    public MessageSender getSender() {
        return sender;
    }

    public List<MessageSender> getRecipients() {
        return recipients;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isStarred() {
        return isStarred;
    }

    public MessageFolderType getFolderType() {
        return folderType;
    }

    public List<FileViewModel> getFiles() {
        return files;
    }
}
