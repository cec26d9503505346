package app.util;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Returns the activity's content view (android.R.id.content), the parent of its layout.
     */
    public static View getRootView(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        View content = activity.findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(content, "findViewById(...)");
        return content;
    }
}
