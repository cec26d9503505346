package app.recipients;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.MessageSender;
import app.model.RecipientGroup;
import app.model.RecipientSubgroup;

import ge.l_2;

public final class RecipientSearch {

    public io.reactivex.u_2 searchAsync(final String search, final List groups) {
        l_2.f(search, "search");
        l_2.f(groups, "groups");

        // The filtering runs inside the lambda; this method itself does not read the groups.
        io.reactivex.u_2 result = io.reactivex.u_2.m(() -> filterGroups(search, groups, this));
        l_2.e(result, "fromCallable(...)");
        return result;
    }

    public static final List filterGroups(String $search, List $groups, RecipientSearch this$0) {
        l_2.f($search, "$search");
        l_2.f($groups, "$groups");
        l_2.f(this$0, "this$0");

        // When this check passes, the input list itself is returned rather than a filtered copy.
        if (oe.t_2.s($search)) {
            return $groups;
        } else {
            List result = new ArrayList();

            // Result groups are new objects but hold the same user instances as $groups, so
            // changing a result user changes the source.
            for (RecipientGroup group : (List<RecipientGroup>) $groups) {
                List users = this$0.filterUsers($search, group.getUsers());
                List subgroups = this$0.filterSubgroups($search, group.getSubgroups());

                // Groups with neither a matching user nor a matching subgroup are dropped.
                if (subgroups.isEmpty() && (users.isEmpty())) {
                    continue;
                }

                result.add(new RecipientGroup(group.getName(), users, subgroups, true));
            }

            return result;
        }
    }

    public List<MessageSender> filterUsers(String search, List<MessageSender> users) {
        List<MessageSender> matched = new ArrayList<>();

        for (MessageSender user : users) {
            String name = user.getName();
            boolean matches = false;
            if (name != null) {
                // Locale.ROOT keeps lowercasing independent of the device language. Users with a
                // null name never match.
                Locale locale = Locale.ROOT;
                String lowerName = name.toLowerCase(locale);
                l_2.e(lowerName, "toLowerCase(...)");
                if (lowerName != null) {
                    String lowerSearch = search.toLowerCase(locale);
                    l_2.e(lowerSearch, "toLowerCase(...)");
                    matches = oe.u_2.G(lowerName, lowerSearch, false, 2, null);
                }
            }
            if (matches) {
                matched.add(user);
            }
        }
        return matched;
    }

    public List<RecipientSubgroup> filterSubgroups(String search, List<RecipientSubgroup> groups) {
        List<RecipientSubgroup> result = new ArrayList<>();

        for (RecipientSubgroup subgroup : groups) {
            // Empty subgroups are skipped, and the others are kept only with their matching users.
            if (!subgroup.getUsers().isEmpty()) {
                List matchedUsers = filterUsers(search, subgroup.getUsers());

                if (!matchedUsers.isEmpty()) {
                    result.add(new RecipientSubgroup(subgroup.getName(), matchedUsers, true));
                }
            }
        }
        return result;
    }
}
