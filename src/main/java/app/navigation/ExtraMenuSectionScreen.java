package app.navigation;

/**
 * An extra menu section of MainActivity, ExtraMenuItemFragment for the section's page.
 */
public final class ExtraMenuSectionScreen implements Screen {

    private final String title;
    private final String url;

    public ExtraMenuSectionScreen(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
