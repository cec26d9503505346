package com.tornetra.data.model;

import java.util.List;

/**
 * One announcement as the server answers it: date "yyyy-MM-dd HH:mm", the author, the title, the
 * plain text, the HTML body (may be absent) and the attached files.
 */
public final class AnnouncementModel {
    private String id;
    private String date;
    private MessageModel.MessageUser author;
    private String title;
    private String text;
    private String html;
    private List<FileNwModel> files;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public MessageModel.MessageUser getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getHtml() {
        return html;
    }

    public List<FileNwModel> getFiles() {
        return files;
    }
}
