/*
 * Filters a recipient tree by a name fragment. searchAsync defers filterGroups into an RxJava
 * Single, which runs on subscription. For each group, filterGroups keeps the direct users that
 * match through filterUsers and the subgroups that keep matching users through filterSubgroups,
 * and it drops groups left with neither. Results are new group and subgroup objects holding the
 * same user objects, so the input lists are not modified.
 */
package app.recipients;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.MessageSender;
import app.model.RecipientGroup;
import app.model.RecipientSubgroup;

import kotlin.jvm.internal.Intrinsics;

public final class RecipientSearch {

    public io.reactivex.Single searchAsync(final String search, final List groups) {
        Intrinsics.checkNotNullParameter(search, "search");
        Intrinsics.checkNotNullParameter(groups, "groups");

        // fromCallable does no work now; filtering happens on each subscription, on whatever
        // scheduler the caller chooses.
        io.reactivex.Single result = io.reactivex.Single.fromCallable(() -> filterGroups(search, groups, this));
        Intrinsics.checkNotNullExpressionValue(result, "fromCallable(...)");
        return result;
    }

    public static final List filterGroups(String $search, List $groups, RecipientSearch this$0) {
        Intrinsics.checkNotNullParameter($search, "$search");
        Intrinsics.checkNotNullParameter($groups, "$groups");
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // A blank search such as three spaces returns the input list itself, not a copy.
        if (kotlin.text.StringsKt.isBlank($search)) {
            return $groups;
        } else {
            List result = new ArrayList();

            for (RecipientGroup group : (List<RecipientGroup>) $groups) {
                List users = this$0.filterUsers($search, group.getUsers());
                List subgroups = this$0.filterSubgroups($search, group.getSubgroups());

                // Group and subgroup names are never compared; a group survives only if at least
                // one of its users or its subgroups' users matches.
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
                // Both sides are lowercased with Locale.ROOT, so the result does not depend on the
                // device locale; for example, search "AN" matches "Anna" because "anna" contains
                // "an". Users with a null name never match.
                Locale locale = Locale.ROOT;
                String lowerName = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                if (lowerName != null) {
                    String lowerSearch = search.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerSearch, "toLowerCase(...)");
                    matches = kotlin.text.StringsKt.contains(lowerName, lowerSearch, false);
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
