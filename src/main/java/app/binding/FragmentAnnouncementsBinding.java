/*
 * Binds fragment_announcements to typed fields for its list and progress bar. inflate builds the
 * tree, and bind finds both required children and raises a NullPointerException naming a missing
 * one. The constructor is private, so instances come only from bind or inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * Typed references to the views of fragment_announcements: the list and its progress bar.
 */
public final class FragmentAnnouncementsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RecyclerView recyclerAnnouncements;
    @NonNull
    public final ProgressBar progressBar;

    private FragmentAnnouncementsBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerAnnouncements,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.recyclerAnnouncements = recyclerAnnouncements;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only the three-argument inflate exists here. A given parent supplies layout params, and
        // attaching is left to the addView below, which runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_announcements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAnnouncementsBinding bind(@NonNull View rootView) {
        // Both lookups run before either is checked. If both views are absent, the message names
        // recyclerAnnouncements, because the ternary tests that view first.
        RecyclerView recyclerAnnouncements = ViewBindings.findChildViewById(rootView, R.id.recyclerAnnouncements);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (recyclerAnnouncements == null || progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(recyclerAnnouncements == null
                    ? R.id.recyclerAnnouncements : R.id.progressBar));
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new FragmentAnnouncementsBinding((FrameLayout) rootView, recyclerAnnouncements, progressBar);
    }
}
