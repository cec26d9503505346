/*
 * Immutable holder of a group title, its direct users and its subgroups. Both lists are kept as
 * the references passed in, so any later change the caller makes to them shows through the
 * getters.
 */
package data;

import java.util.List;

import users.ReceiverItem;

/**
 * A group of receivers as loaded: its users and its subgroups.
 */
public final class ReceiverGroup {
    private final String title;
    private final List<ReceiverItem> users;
    private final List<SubGroup> subGroups;

    public ReceiverGroup(String title, List<ReceiverItem> users, List<SubGroup> subGroups) {
        this.title = title;
        this.users = users;
        this.subGroups = subGroups;
    }

    public String getTitle() {
        return title;
    }

    public List<ReceiverItem> getUsers() {
        return users;
    }

    public List<SubGroup> getSubGroups() {
        return subGroups;
    }
}
