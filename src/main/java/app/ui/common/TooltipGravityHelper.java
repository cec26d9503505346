/*
 * Decides whether a view sits in the upper two thirds of a screen whose size is fixed at
 * construction, by comparing the view's top on-screen y coordinate with that boundary.
 */
package app.ui.common;

import android.graphics.Point;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TooltipGravityHelper {

    public final Point screenSize;

    public TooltipGravityHelper(Point size) {
        Intrinsics.checkNotNullParameter(size, "size");

        screenSize = size;
    }

    /**
     * Whether the view starts within the upper two thirds of the screen.
     */
    public final boolean isInUpperPart(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        int[] position = new int[2];
        view.getLocationOnScreen(position);

        int y = position[1];
        // Integer math: for a height of 1920 the limit is 3840 / 3 = 1280, so a view at y 1279
        // counts as upper and one at 1280 does not.
        return screenSize.y * 2 / 3 > y;
    }
}
