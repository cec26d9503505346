package app.navigation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a URL in whatever app handles it, usually the browser.
 */
public final class OpenLinkAction implements Screen {

    private final String url;

    public OpenLinkAction(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }
}
