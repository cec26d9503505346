/*
 * Immutable pair of a subgroup title and its users; the list reference is kept as passed, so the
 * getter returns the caller's own list.
 */
package data;

import java.util.List;

import users.ReceiverItem;

/**
 * A subgroup of receivers as loaded.
 */
public final class SubGroup {
    private final String title;
    private final List<ReceiverItem> users;

    public SubGroup(String title, List<ReceiverItem> users) {
        this.title = title;
        this.users = users;
    }

    public String getTitle() {
        return title;
    }

    public List<ReceiverItem> getUsers() {
        return users;
    }
}
