/*
 * Gives typed access to the views of the activity_announcement_info layout, including an included
 * toolbar held as its own binding. The inflate overloads inflate the layout without letting the
 * inflater attach it, optionally add the root to a parent, then call bind. bind looks up each
 * required child in a fixed order and throws NullPointerException with the resource name of the
 * first missing id. When every lookup succeeds, it passes the results to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tuyenmonkey.mkloader.MKLoader;

import ru.tornetra.kursk.R;

/**
 * Instances produced by bind hold a non-null value in every field. The constructor itself performs
 * no checks.
 */
public final class ActivityAnnouncementInfoBinding implements ViewBinding {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final MKLoader progressBar;
        @NonNull
        public final RecyclerView recyclerFiles;
        /**
         * separator and separatorActions are typed only as View, so any view class placed under
         * those ids satisfies bind.
         */
        @NonNull
        public final View separator;
        @NonNull
        public final View separatorActions;
        @NonNull
        public final TextView textDate;
        @NonNull
        public final TextView textName;
        @NonNull
        public final TextView textTitle;
        /**
         * Unlike the other fields, this holds a nested binding for the included toolbar layout
         * rather than a view.
         */
        @NonNull
        public final ToolbarBinding toolbarLayout;
        @NonNull
        public final FrameLayout webContentLayout;
        @NonNull
        public final TextView webMessageNoView;

        /**
         * Arguments are stored in declaration order. bind passes them in that same order, so
         * adding a view means changing both places together.
         */
        public ActivityAnnouncementInfoBinding(@NonNull LinearLayout root, @NonNull MKLoader progressBar, @NonNull RecyclerView recyclerFiles, @NonNull View separator, @NonNull View separatorActions, @NonNull TextView textDate, @NonNull TextView textName, @NonNull TextView textTitle, @NonNull ToolbarBinding toolbarLayout, @NonNull FrameLayout webContentLayout, @NonNull TextView webMessageNoView) {
            this.root = root;
            this.progressBar = progressBar;
            this.recyclerFiles = recyclerFiles;
            this.separator = separator;
            this.separatorActions = separatorActions;
            this.textDate = textDate;
            this.textName = textName;
            this.textTitle = textTitle;
            this.toolbarLayout = toolbarLayout;
            this.webContentLayout = webContentLayout;
            this.webMessageNoView = webMessageNoView;
        }

        /**
         * Returns the LinearLayout root passed to the constructor.
         */
        @NonNull
        @Override
        public LinearLayout getRoot() {
            return this.root;
        }

        @NonNull
        public static ActivityAnnouncementInfoBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        /**
         * parent may be null only when attachToParent is false; otherwise addView throws
         * NullPointerException.
         */
        @NonNull
        public static ActivityAnnouncementInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // attachToRoot false makes the inflater return the layout's own root, which is what
            // bind must receive. The parent, when given, still supplies the root's layout params.
            View root = inflater.inflate(R.layout.activity_announcement_info, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        /**
         * Unlike AboutUserBinding.bind, each failure branch here throws on the spot instead of
         * falling through to a shared throw. The message format is the same.
         */
        @NonNull
        public static ActivityAnnouncementInfoBinding bind(@NonNull View rootView) {
            String missingId;
            // Lookups run in this order: progressBar, recyclerFiles, separator, separatorActions,
            // textDate, textName, textTitle, toolbarLayout, webContentLayout, webMessageNoView.
            // Only the first absent one is reported.
            int id = R.id.progressBar;
            MKLoader progressBar = (MKLoader)ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                // getResourceName turns the int id into a readable name, such as one ending in
                // id/progressBar, so the message identifies the missing view.
                missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                id = R.id.recyclerFiles;
                RecyclerView recyclerFiles = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                if (recyclerFiles == null) {
                    missingId = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    id = R.id.separator;
                    // findChildViewById searches only below rootView, so the root itself can never
                    // satisfy any of these ids.
                    View separator = ViewBindings.findChildViewById(rootView, id);
                    if (separator == null) {
                        missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        id = R.id.separatorActions;
                        View separatorActions = ViewBindings.findChildViewById(rootView, id);
                        if (separatorActions == null) {
                            missingId = rootView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            id = R.id.textDate;
                            TextView textDate = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (textDate == null) {
                                missingId = rootView.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            } else {
                                id = R.id.textName;
                                TextView textName = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (textName == null) {
                                    missingId = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                } else {
                                    id = R.id.textTitle;
                                    TextView textTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (textTitle == null) {
                                        missingId = rootView.getResources().getResourceName(id);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    } else {
                                        id = R.id.toolbarLayout;
                                        // The toolbar include is fetched as a plain View and bound
                                        // immediately, before webContentLayout is checked. An
                                        // exception from ToolbarBinding.bind therefore surfaces
                                        // ahead of any later missing view.
                                        View toolbarView = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbarView == null) {
                                            missingId = rootView.getResources().getResourceName(id);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        } else {
                                            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                            id = R.id.webContentLayout;
                                            FrameLayout webContentLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (webContentLayout == null) {
                                                missingId = rootView.getResources().getResourceName(id);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            } else {
                                                id = R.id.webMessageNoView;
                                                TextView webMessageNoView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                if (webMessageNoView == null) {
                                                    missingId = rootView.getResources().getResourceName(id);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                } else {
                                                    // The root is cast to LinearLayout only here, so a
                                                    // root of another class gets a ClassCastException
                                                    // only after all lookups have succeeded.
                                                    return new ActivityAnnouncementInfoBinding((LinearLayout)rootView, progressBar, recyclerFiles, separator, separatorActions, textDate, textName, textTitle, toolbarBinding, webContentLayout, webMessageNoView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
