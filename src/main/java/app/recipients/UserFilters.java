package app.recipients;

import java.util.ArrayList;
import java.util.List;

import app.model.MessageSender;

import ge.l_2;

public abstract class UserFilters {

    public static List<MessageSender> selectedOnly(List<MessageSender> list) {
        return filterChecked(list);
    }

    /**
     * Linear scan by id; an empty list gives false.
     */
    public static boolean containsUser(List<MessageSender> list, String search) {
        l_2.f(list, "<this>");
        l_2.f(search, "search");

        for (MessageSender user : list) {
            if (l_2.a(search, user.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list in input order and leaves the input list unchanged.
     */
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
