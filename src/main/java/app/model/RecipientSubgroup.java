/*
 * Holds a subgroup's name, its user list as passed (not copied, so getUsers returns that same
 * list), and an expanded flag, which is the only field that can change later.
 */
package app.model;

import java.util.List;

/**
 * A subgroup of a receivers group, with its users.
 */
public final class RecipientSubgroup {
    private final String name;
    private final List<MessageSender> users;
    private boolean expanded;

    public RecipientSubgroup(String name, List<MessageSender> users, boolean expanded) {
        this.name = name;
        this.users = users;
        this.expanded = expanded;
    }

    public String getName() {
        return name;
    }

    public List<MessageSender> getUsers() {
        return users;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
