/*
 * Moves checked state between a recipient tree and a flat user list. collectUsers flattens the
 * tree into the checked users, visiting each group's direct users before its subgroups.
 * markCachedUsers goes the other way and checks every user whose id appears in the cached list.
 */
package app.recipients;

import java.util.ArrayList;
import java.util.List;

import app.model.MessageSender;
import app.model.RecipientGroup;
import app.model.RecipientSubgroup;

import kotlin.jvm.internal.Intrinsics;

public final class UserCollector {

    public List<MessageSender> collectUsers(List<RecipientGroup> from) {
        Intrinsics.checkNotNullParameter(from, "from");

        List<MessageSender> users = new ArrayList<>();

        for (RecipientGroup groupItem : from) {
            // Duplicates are kept, so a user checked in two places appears twice in the result.
            users.addAll(UserFilters.selectedOnly(groupItem.getUsers()));

            for (RecipientSubgroup subgroup : groupItem.getSubgroups()) {
                users.addAll(UserFilters.selectedOnly(subgroup.getUsers()));
            }
        }
        return users;
    }

    public List<RecipientGroup> markCachedUsers(List<MessageSender> cacheUsers, List<RecipientGroup> groups) {
        Intrinsics.checkNotNullParameter(cacheUsers, "cacheUsers");
        Intrinsics.checkNotNullParameter(groups, "groups");

        for (RecipientGroup groupItem : groups) {
            for (MessageSender user : groupItem.getUsers()) {
                // This only ever sets true, so users missing from the cache keep their state. The
                // tree is changed in place and the same list is returned, and each lookup scans
                // cacheUsers linearly.
                if (UserFilters.containsUser(cacheUsers, user.getId())) {
                    user.setChecked(true);
                }
            }

            for (RecipientSubgroup subgroup : groupItem.getSubgroups()) {
                for (MessageSender user : subgroup.getUsers()) {
                    if (UserFilters.containsUser(cacheUsers, user.getId())) {
                        user.setChecked(true);
                    }
                }
            }
        }
        return groups;
    }
}
