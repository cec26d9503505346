/*
 * Holds the current recipient group tree and marks users checked or unchecked by id. It changes
 * the MessageSender objects in place, so every holder of the same objects sees the change.
 */
package app.recipients;

import java.util.List;

import app.model.MessageSender;
import app.model.RecipientGroup;
import app.model.RecipientSubgroup;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class RecipientSelection {

    /**
     * Starts as an empty list, so setUserChecked before setGroups changes nothing.
     */
    public List<RecipientGroup> groups = CollectionsKt.emptyList();

    public List<RecipientGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<RecipientGroup> groups) {
        Intrinsics.checkNotNullParameter(groups, "<set-?>");
        this.groups = groups;
    }

    public void setUserChecked(String id, boolean isChecked) {
        Intrinsics.checkNotNullParameter(id, "id");

        // The scan does not stop at the first hit, so a user listed both directly and in a
        // subgroup gets the same state in each place.
        for (RecipientGroup groupItem : groups) {
            for (MessageSender user : groupItem.getUsers()) {
                if (Intrinsics.areEqual(id, user.getId())) {
                    user.setChecked(isChecked);
                }
            }

            for (RecipientSubgroup subgroup : groupItem.getSubgroups()) {
                for (MessageSender user : subgroup.getUsers()) {
                    if (Intrinsics.areEqual(id, user.getId())) {
                        user.setChecked(isChecked);
                    }
                }
            }
        }
    }
}
