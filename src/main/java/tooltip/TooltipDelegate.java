package tooltip;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a short text next to a view (a mark's comment), above it or below it; a tap outside
 * closes it.
 */
public final class TooltipDelegate {

    private final Activity activity;
    private PopupWindow shown;

    public TooltipDelegate(Activity activity) {
        this.activity = activity;
    }

    public void show(View anchor, String text, boolean above) {
        if (shown != null) {
            shown.dismiss();
        }
        TextView content = new TextView(activity);
        content.setText(text);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAsDropDown(anchor, 0, above ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0, Gravity.START);
        shown = popup;
    }

    public PopupWindow getShown() {
        return shown;
    }
}
