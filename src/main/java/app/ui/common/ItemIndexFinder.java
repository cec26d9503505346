package app.ui.common;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemIndexFinder {

    /**
     * Returns the index of the first item equal to selectedName, or 0 if there is none.
     */
    public final int findSelectedIndex(List<String> items, String selectedName) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(selectedName, "selectedName");

        // Starting at 0 means an empty list or a missing name selects the first item, the same
        // result as a match at index 0.
        int selectedIndex = 0;

        int i = 0;
        for (String item : items) {
            if (Intrinsics.areEqual(selectedName, item)) {
                selectedIndex = i;
                // Stops at the first match, so duplicate names resolve to the earliest index.
                break;
            }
            i++;
        }

        return selectedIndex;
    }
}
