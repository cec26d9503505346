package app.announcements;

/**
 * One row of the announcements list: the title, the sender's name and the date line.
 */
public final class AnnouncementItem {

    private final String id;
    private final String title;
    private final String sender;
    private final String date;

    public AnnouncementItem(String id, String title, String sender, String date) {
        this.id = id;
        this.title = title;
        this.sender = sender;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSender() {
        return sender;
    }

    public String getDate() {
        return date;
    }
}
