package app.extensions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Shows the view, or hides it with GONE so it takes no space.
     */
    public static void setVisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the view, or hides it with INVISIBLE so it keeps its place in the layout.
     */
    public static void setVisibleOrInvisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows a checked or an empty check box in the image and mirrors the state in isSelected.
     */
    public static void setChecked(ImageView imageView, boolean checked) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setImageResource(checked
                ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        imageView.setSelected(checked);
    }

    /**
     * Inflates the layout with the parent's context and layout params.
     */
    public static View inflate(ViewGroup parent, @LayoutRes int layoutRes, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(parent, "<this>");
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }
}
