package app.recipients;

import java.util.List;

import app.model.MessageSender;
import app.model.RecipientGroup;
import app.model.RecipientSubgroup;

import ge.l_2;

import td.n_2;

public final class RecipientSelection {

    public List<RecipientGroup> groups = n_2.i();

    public List<RecipientGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<RecipientGroup> groups) {
        l_2.f(groups, "<set-?>");
        this.groups = groups;
    }

    /**
     * Sets the flag on every user with this id, in group lists and subgroup lists alike. An id
     * found in several places changes everywhere, and an unknown id changes nothing.
     */
    public void setUserChecked(String id, boolean isChecked) {
        l_2.f(id, "id");

        for (RecipientGroup groupItem : groups) {
            for (MessageSender user : groupItem.getUsers()) {
                if (l_2.a(id, user.getId())) {
                    user.setChecked(isChecked);
                }
            }

            for (RecipientSubgroup subgroup : groupItem.getSubgroups()) {
                for (MessageSender user : subgroup.getUsers()) {
                    if (l_2.a(id, user.getId())) {
                        user.setChecked(isChecked);
                    }
                }
            }
        }
    }
}
