/*
 * Holds one group's name, its user and subgroup lists, and an expanded flag, which is the only
 * field that can change after construction.
 */
package app.model;

import java.util.List;

/**
 * A group of the receivers tree: its own users and its subgroups.
 */
public final class RecipientGroup {
    private final String name;
    private final List<MessageSender> users;
    private final List<RecipientSubgroup> subgroups;
    private boolean expanded;

    public RecipientGroup(String name, List<MessageSender> users, List<RecipientSubgroup> subgroups, boolean expanded) {
        this.name = name;
        // The list is kept as passed, not copied, so getUsers returns this same list and a change
        // made through either reference shows in both.
        this.users = users;
        this.subgroups = subgroups;
        this.expanded = expanded;
    }

    public String getName() {
        return name;
    }

    public List<MessageSender> getUsers() {
        return users;
    }

    public List<RecipientSubgroup> getSubgroups() {
        return subgroups;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
