/*
 * A row holds its kind, an optional id and two mutable flags, expanded and checked; checked is not
 * a constructor argument and starts false.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One visible row of the receivers tree: a group, a subgroup (id null) or a user (the user's id).
 */
public final class RecipientListItem {
    private boolean expanded;
    private final RecipientItemType type;
    private final String id;
    private boolean checked;

    public RecipientListItem(boolean expanded, RecipientItemType type, String id) {
        this.expanded = expanded;
        this.type = type;
        this.id = id;
    }

    /**
     * Kotlin default-argument constructor: bit 4 of mask stands for the third parameter, so with
     * that bit set id falls back to its default, null. For example, mask 4 with id "x" stores
     * null, and mask 0 keeps "x".
     */
    public RecipientListItem(boolean expanded, RecipientItemType type, String id, int mask,
            DefaultConstructorMarker marker) {
        this(expanded, type, (mask & 4) != 0 ? null : id);
    }

    public RecipientItemType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
