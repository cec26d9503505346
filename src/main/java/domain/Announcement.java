package domain;

import app.model.MessageSender;

import com.tornetra.client.model.FileViewModel;

import java.util.Date;
import java.util.List;

/**
 * One announcement of the school: its day (date) and time of day ("HH:mm") apart, as
 * DateFormatter.format(date, time) takes them; the sender; the title; the HTML body, or the plain
 * text when there is none; and the attached files.
 */
public final class Announcement {

    private final String id;
    private final Date date;
    private final String time;
    private final MessageSender sender;
    private final String title;
    private final String html;
    private final String text;
    private final List<FileViewModel> files;

    public Announcement(String id, Date date, String time, MessageSender sender, String title, String html,
            String text, List<FileViewModel> files) {
        this.id = id;
        this.date = date;
        this.time = time;
        this.sender = sender;
        this.title = title;
        this.html = html;
        this.text = text;
        this.files = files;
    }

    public String getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public MessageSender getSender() {
        return sender;
    }

    public String getTitle() {
        return title;
    }

    public String getHtml() {
        return html;
    }

    public String getText() {
        return text;
    }

    public List<FileViewModel> getFiles() {
        return files;
    }
}
