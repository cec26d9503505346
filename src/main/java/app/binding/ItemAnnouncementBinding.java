/*
 * Binds item_announcement to a typed root and three text views. bind walks an id array in order,
 * filling a parallel view array, and fails on the first missing id with a NullPointerException
 * that names it. The private constructor leaves bind and inflate as the only ways to get an
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * Typed references to the views of item_announcement: title, sender and date.
 */
public final class ItemAnnouncementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textDate;

    private ItemAnnouncementBinding(@NonNull LinearLayout root, @NonNull TextView textTitle,
            @NonNull TextView textName, @NonNull TextView textDate) {
        this.root = root;
        this.textTitle = textTitle;
        this.textName = textName;
        this.textDate = textDate;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnnouncementBinding bind(@NonNull View rootView) {
        // The array order fixes the constructor arguments below: index 0 is textTitle, 1 is
        // textName and 2 is textDate. Reordering ids without reordering those arguments would
        // assign views to the wrong fields.
        int[] ids = {R.id.textTitle, R.id.textName, R.id.textDate};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop stops at the first null, so later ids are never looked up. For example,
            // with textName missing, textDate is never searched.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemAnnouncementBinding((LinearLayout) rootView, views[0], views[1], views[2]);
    }
}
