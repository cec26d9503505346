package tooltip;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a short text in a tooltip next to a view, one at a time: a new tooltip closes the one
 * shown before, and a tap outside closes it.
 */
public final class TooltipDelegate {

    private final Activity activity;
    private PopupWindow popup;

    public TooltipDelegate(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Shows text under the anchor, or above it when above is true (for an anchor low on the
     * screen).
     */
    public final void show(View anchor, String text, boolean above) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        Intrinsics.checkNotNullParameter(text, "text");
        dismiss();
        int padding = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        TextView content = new TextView(activity);
        content.setText(text);
        content.setTextColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xE0303030);
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.showAsDropDown(anchor, 0, above ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0);
        popup = window;
    }

    public final void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
