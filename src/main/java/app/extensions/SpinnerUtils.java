package app.extensions;

import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerUtils {

    private SpinnerUtils() {
    }

    /**
     * Lets the spinner open only when it has more than one item to choose from.
     */
    public static void setItemCount(AppCompatSpinner spinner, int itemCount) {
        Intrinsics.checkNotNullParameter(spinner, "<this>");
        spinner.setEnabled(itemCount > 1);
    }

    /**
     * Selects the position when the spinner's adapter has it; -1 and other positions outside the
     * list are ignored, so the current selection stays.
     */
    public static void setSelection(AppCompatSpinner spinner, int position, boolean animate) {
        Intrinsics.checkNotNullParameter(spinner, "<this>");
        SpinnerAdapter adapter = spinner.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        if (position >= 0 && position < count) {
            spinner.setSelection(position, animate);
        }
    }
}
