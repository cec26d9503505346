package paging;

import java.util.List;

/**
 * The screen a PageDelegate pages for.
 */
public interface PageView {

    /**
     * Shows every item loaded so far, all pages in order.
     */
    void showMessages(List items);

    /**
     * Asks the screen to load the delegate's current page.
     */
    void onReload();
}
