package data;

/**
 * A file attached to a message: its name and the absolute link it is downloaded from.
 */
public final class Attachment {
    private final String name;
    private final String link;

    public Attachment(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
