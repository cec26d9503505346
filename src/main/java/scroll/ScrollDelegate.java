package scroll;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Brings a list back to its top. A request made before the list can scroll (a fresh screen, or
 * new items not laid out yet) is kept and carried out on the next onResume or update.
 */
public final class ScrollDelegate {

    private RecyclerView recyclerView;
    private boolean scrollPending;

    /**
     * A fresh screen starts at the top; a restored one keeps the position the list restored.
     */
    public final void attach(RecyclerView recyclerView, boolean scrollToTop) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        this.recyclerView = recyclerView;
        this.scrollPending = scrollToTop;
    }

    public final void onResume() {
        RecyclerView list = this.recyclerView;
        if (list != null) {
            update(list, false);
        }
    }

    /**
     * Scrolls the attached list; before attach there is nothing to scroll.
     */
    public final void scrollToTop() {
        RecyclerView list = this.recyclerView;
        if (list != null) {
            scrollToTop(list);
        }
    }

    public final void scrollToTop(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        this.scrollPending = false;
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Drops a pending request, so the list stays where the user left it.
     */
    public final void hide() {
        this.scrollPending = false;
    }

    /**
     * Makes recyclerView the list and carries out a pending request on it, or marks one when
     * scrollToTop is true. The pending jump is instant, since the user has not seen the list move
     * away.
     */
    public final void update(RecyclerView recyclerView, boolean scrollToTop) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        this.recyclerView = recyclerView;
        if (scrollToTop) {
            this.scrollPending = true;
        }
        if (this.scrollPending && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            this.scrollPending = false;
            recyclerView.scrollToPosition(0);
        }
    }
}
