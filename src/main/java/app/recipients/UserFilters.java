/*
 * Static helpers over MessageSender lists. selectedOnly returns a new list of the checked users in
 * their original order, and containsUser reports whether any user carries the given id.
 */
package app.recipients;

import java.util.ArrayList;
import java.util.List;

import app.model.MessageSender;

import kotlin.jvm.internal.Intrinsics;

public abstract class UserFilters {

    public static List<MessageSender> selectedOnly(List<MessageSender> list) {
        return filterChecked(list);
    }

    public static boolean containsUser(List<MessageSender> list, String search) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(search, "search");

        for (MessageSender user : list) {
            // areEqual is null-safe, so a user with a null id never matches. The loop stops at the
            // first hit, and an empty list gives false.
            if (Intrinsics.areEqual(search, user.getId())) {
                return true;
            }
        }
        return false;
    }

    public static List<MessageSender> filterChecked(List<MessageSender> list) {
        List<MessageSender> checked = new ArrayList<>();

        for (MessageSender user : list) {
            if (user.isChecked()) {
                checked.add(user);
            }
        }
        return checked;
    }
}
