package app.ui;

import javax.inject.Inject;

/**
 * Joins the parts of a row's texts, leaving out the empty ones.
 */
public final class TextUtils {

    @Inject
    public TextUtils() {
    }

    /**
     * "08:30–09:15"; one empty end gives the other alone.
     */
    public String joinRange(String start, String end) {
        if (start == null || start.isEmpty()) {
            return end == null ? "" : end;
        }
        return end == null || end.isEmpty() ? start : start + "–" + end;
    }

    /**
     * The two parts with a space between, or the one that is not empty.
     */
    public String join(String first, String second) {
        return ((first == null ? "" : first) + " " + (second == null ? "" : second)).trim();
    }
}
