/*
 * Binds the item_diary_online_lesson layout, whose root is a LinearLayout with a status image and
 * a status text. inflate creates the tree unattached, optionally adds it to parent, and passes the
 * root to bind. bind requires both children; the first one not found sends control past the
 * labelled block to throw a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * Row of the diary list, inflated by OnlineLessonDelegate with attachToParent false; getRoot() becomes the
 * ViewHolder's itemView and click target. Icon, tint and text are set per lesson status.
 */
public final class OnlineLessonItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView textStatus;

  public OnlineLessonItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageStatus,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.imageStatus = imageStatus;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attaching, so the returned View is this
    // row's root and not the parent.
    View root = inflater.inflate(R.layout.item_diary_online_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineLessonItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared exit instead of a separate throw
    // after each check.
    missingId: {
      id = R.id.imageStatus;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new OnlineLessonItemBinding((LinearLayout) rootView, imageStatus, textStatus);
    }
    // Example: if textStatus is absent, id was last set to R.id.textStatus, so that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
