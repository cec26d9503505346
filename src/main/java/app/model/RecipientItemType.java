package app.model;

/**
 * The kind of one row of the receivers tree; the view type is the RecyclerView's.
 */
public enum RecipientItemType {
    GROUP(0),
    SUBGROUP(1),
    USER(2);

    private final int viewType;

    RecipientItemType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
