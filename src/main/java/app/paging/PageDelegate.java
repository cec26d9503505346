package app.paging;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import paging.PageView;

/**
 * Page bookkeeping for a list loaded page by page: the page to request next, and the items of
 * all pages loaded so far, which it shows on the attached view.
 */
public final class PageDelegate {

    /**
     * The server counts pages from 1.
     */
    private static final int FIRST_PAGE = 1;

    private final List<Object> items = new ArrayList<>();
    private int page = FIRST_PAGE;
    private PageView view;

    /**
     * Until the first page has loaded, attaching asks the view to load it.
     */
    public final void attach(PageView view) {
        Intrinsics.checkNotNullParameter(view, "view");

        this.view = view;
        if (page == FIRST_PAGE) {
            view.onReload();
        }
    }

    public final int getPage() {
        return page;
    }

    public final void nextPage() {
        page++;
    }

    /**
     * Appends one loaded page and shows a copy of all items, so the view never holds the
     * delegate's own list.
     */
    public final void onLoaded(List<?> loaded) {
        Intrinsics.checkNotNullParameter(loaded, "loaded");

        items.addAll(loaded);
        PageView pageView = this.view;
        if (pageView != null) {
            pageView.showMessages(new ArrayList<>(items));
        }
    }

    /**
     * Back to the first page with nothing loaded; the caller loads again.
     */
    public final void reset() {
        page = FIRST_PAGE;
        items.clear();
    }
}
