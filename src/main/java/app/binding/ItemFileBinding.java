/*
 * Wraps the item_file layout, a ConstraintLayout holding an image view and a text view, in a
 * binding with typed fields. inflate creates the layout, optionally adds it to a parent, and calls
 * bind. bind requires both children and throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

public final class ItemFileBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout root;
        @NonNull
        public final AppCompatImageView imageFile;
        @NonNull
        public final TextView textAttachment;

        public ItemFileBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView imageFile, @NonNull TextView textAttachment) {
            this.root = root;
            this.imageFile = imageFile;
            this.textAttachment = textAttachment;
        }

        @NonNull
        @Override
        public ConstraintLayout getRoot() {
            return this.root;
        }

        @NonNull
        public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        /**
         * attachToParent true requires a non-null parent. Inflating with attachToRoot false keeps
         * the returned view the item root that bind needs.
         */
        @NonNull
        public static ItemFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            View root = inflater.inflate(R.layout.item_file, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        /**
         * imageFile is checked before textAttachment, so when both are missing the message names
         * imageFile.
         */
        @NonNull
        public static ItemFileBinding bind(@NonNull View rootView) {
            String missingId;
            int id = R.id.imageFile;
            AppCompatImageView imageFile = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageFile == null) {
                missingId = rootView.getResources().getResourceName(id);
            } else {
                id = R.id.textAttachment;
                TextView textAttachment = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (textAttachment == null) {
                    missingId = rootView.getResources().getResourceName(id);
                } else {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new ItemFileBinding((ConstraintLayout)rootView, imageFile, textAttachment);
                }
            }

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
