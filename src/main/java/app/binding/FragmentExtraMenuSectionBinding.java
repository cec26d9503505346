/*
 * Binds the fragment_extra_menu_section layout, whose root is a ConstraintLayout, into typed
 * fields. inflate creates the layout, optionally attaches it, and calls bind. bind looks up the
 * required children in a fixed order and throws NullPointerException with the first missing id's
 * resource name. The root view fills two fields at once, root and rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tuyenmonkey.mkloader.MKLoader;

import ru.tornetra.kursk.R;

public final class FragmentExtraMenuSectionBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout root;
        @NonNull
        public final AppCompatImageView backButton;
        @NonNull
        public final FrameLayout contentLayout;
        @NonNull
        public final MKLoader progressBar;
        /**
         * rootLayout is not a child view. bind fills it with the root itself, so in instances from
         * bind it refers to the same object as root.
         */
        @NonNull
        public final ConstraintLayout rootLayout;
        @NonNull
        public final AppCompatSpinner spStudents;
        @NonNull
        public final ConstraintLayout spinnerContainer;
        /**
         * Filled from the id webExtraMenuSectionNoView, so the field name does not match the
         * layout id.
         */
        @NonNull
        public final TextView noViewText;

        /**
         * Stores all arguments unchecked. bind passes the same root object for both root and
         * rootLayout.
         */
        public FragmentExtraMenuSectionBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backButton, @NonNull FrameLayout contentLayout, @NonNull MKLoader progressBar, @NonNull ConstraintLayout rootLayout, @NonNull AppCompatSpinner spStudents, @NonNull ConstraintLayout spinnerContainer, @NonNull TextView noViewText) {
            this.root = root;
            this.backButton = backButton;
            this.contentLayout = contentLayout;
            this.progressBar = progressBar;
            this.rootLayout = rootLayout;
            this.spStudents = spStudents;
            this.spinnerContainer = spinnerContainer;
            this.noViewText = noViewText;
        }

        @NonNull
        @Override
        public ConstraintLayout getRoot() {
            return this.root;
        }

        @NonNull
        public static FragmentExtraMenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        /**
         * A true attachToParent with a null parent throws NullPointerException at addView.
         */
        @NonNull
        public static FragmentExtraMenuSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            View root = inflater.inflate(R.layout.fragment_extra_menu_section, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        /**
         * Throws immediately at the first missing child. The order is backButton, contentLayout,
         * progressBar, spStudents, spinnerContainer, then the view under
         * webExtraMenuSectionNoView.
         */
        @NonNull
        public static FragmentExtraMenuSectionBinding bind(@NonNull View rootView) {
            String missingId;
            int id = R.id.backButton;
            AppCompatImageView backButton = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                id = R.id.contentLayout;
                FrameLayout contentLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                if (contentLayout == null) {
                    missingId = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    id = R.id.progressBar;
                    MKLoader progressBar = (MKLoader)ViewBindings.findChildViewById(rootView, id);
                    if (progressBar == null) {
                        missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        // The root is cast here, before spStudents is checked, so a root that is
                        // not a ConstraintLayout fails with ClassCastException even if later views
                        // are also missing. It cannot be looked up like the others, because
                        // findChildViewById searches only descendants.
                        ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                        id = R.id.spStudents;
                        AppCompatSpinner spStudents = (AppCompatSpinner)ViewBindings.findChildViewById(rootView, id);
                        if (spStudents == null) {
                            missingId = rootView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            id = R.id.spinnerContainer;
                            ConstraintLayout spinnerContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                            if (spinnerContainer == null) {
                                missingId = rootView.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            } else {
                                // The id differs from the field name, which matters when the view
                                // is renamed in the layout.
                                id = R.id.webExtraMenuSectionNoView;
                                TextView noViewText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (noViewText == null) {
                                    missingId = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                } else {
                                    // rootLayout is passed twice, once as root and once as
                                    // rootLayout.
                                    return new FragmentExtraMenuSectionBinding(rootLayout, backButton, contentLayout, progressBar, rootLayout, spStudents, spinnerContainer, noViewText);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
