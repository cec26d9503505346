package app.util;

import android.content.res.Resources;

public final class DimensionUtils {

    private DimensionUtils() {
    }

    /**
     * Converts density-independent pixels to pixels with the system display density, rounded to
     * the nearest pixel.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
