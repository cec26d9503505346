package model;

/**
 * An extra menu section of the school's site: its title and the address of its page, whose
 * "/u.<digits>" part names the student.
 */
public final class ExtraMenuSection {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
