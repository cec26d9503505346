/*
 * Flattens recipient groups into the rows a tree list shows, appending to the caller's list
 * without clearing it. populateVisible walks each group and its subgroups in order and hands every
 * user list to populateChildren, so rows come out depth first.
 */
package util;

import app.model.MessageSender;
import app.model.RecipientGroup;
import app.model.RecipientItemType;
import app.model.RecipientListItem;
import app.model.RecipientSubgroup;

import java.util.List;

/**
 * Builds the visible rows of the receivers tree: a group's subgroups (with their users when
 * expanded) come before the group's own users.
 */
public final class GroupUtils {

    private GroupUtils() {
    }

    public static void populateVisible(List<RecipientListItem> visible, List<RecipientGroup> groups) {
        for (RecipientGroup group : groups) {
            visible.add(new RecipientListItem(group.isExpanded(), RecipientItemType.GROUP, null));
            // A collapsed group adds only its own row. For example, a collapsed group with two
            // subgroups and three users adds one GROUP row.
            if (!group.isExpanded()) {
                continue;
            }
            for (RecipientSubgroup subgroup : group.getSubgroups()) {
                visible.add(new RecipientListItem(subgroup.isExpanded(), RecipientItemType.SUBGROUP, null));
                if (subgroup.isExpanded()) {
                    populateChildren(visible, subgroup.getUsers());
                }
            }
            populateChildren(visible, group.getUsers());
        }
    }

    public static void populateChildren(List<RecipientListItem> visible, List<MessageSender> users) {
        for (MessageSender user : users) {
            // User rows never expand and carry the user's id and checked flag. Group and subgroup
            // rows get a null id.
            RecipientListItem item = new RecipientListItem(false, RecipientItemType.USER, user.getId());
            item.setChecked(user.isChecked());
            visible.add(item);
        }
    }
}
