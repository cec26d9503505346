/*
 * Binds the item_file_bottomsheet layout, a ConstraintLayout root with a separator and a text
 * view, into typed fields. inflate creates the layout and calls bind, which throws
 * NullPointerException naming the first child it cannot find. When both children are found, it
 * builds the binding with the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

public final class ItemFileBottomsheetBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout root;
        /**
         * Typed only as View, so any view class under R.id.separator satisfies bind.
         */
        @NonNull
        public final View separator;
        @NonNull
        public final TextView textAttachment;

        public ItemFileBottomsheetBinding(@NonNull ConstraintLayout root, @NonNull View separator, @NonNull TextView textAttachment) {
            this.root = root;
            this.separator = separator;
            this.textAttachment = textAttachment;
        }

        @NonNull
        @Override
        public ConstraintLayout getRoot() {
            return this.root;
        }

        @NonNull
        public static ItemFileBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        /**
         * A true attachToParent needs a non-null parent, or addView throws NullPointerException.
         */
        @NonNull
        public static ItemFileBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            View root = inflater.inflate(R.layout.item_file_bottomsheet, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        /**
         * separator is checked first, and each failure throws on the spot. When both views are
         * missing, the message names separator.
         */
        @NonNull
        public static ItemFileBottomsheetBinding bind(@NonNull View rootView) {
            String missingId;
            int id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                id = R.id.textAttachment;
                TextView textAttachment = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (textAttachment == null) {
                    missingId = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    // A root that is not a ConstraintLayout fails here with ClassCastException,
                    // after both children were found.
                    return new ItemFileBottomsheetBinding((ConstraintLayout)rootView, separator, textAttachment);
                }
            }
        }
    }
