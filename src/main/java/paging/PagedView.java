package paging;

/**
 * The listener of a paged list's adapter.
 */
public interface PagedView {

    /**
     * The retry row was tapped.
     */
    void onRetry();

    /**
     * The list was scrolled to its end: the next page is wanted.
     */
    void reload();
}
