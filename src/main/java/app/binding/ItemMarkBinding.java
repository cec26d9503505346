/*
 * Holds typed references to the views of a single mark item, whose root is a ConstraintLayout. It
 * exposes the root a second time as rootLayout, plus the date and mark TextViews. inflate inflates
 * the layout and delegates to bind. bind finds the two TextViews by id and throws a
 * NullPointerException naming the first one missing.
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

/**
 * A view binding class for the layout R.layout.item_mark.
 */
public final class ItemMarkBinding implements ViewBinding {
  /**
   * The root view of the layout R.layout.item_mark.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind casts the root into this slot instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMark;

  public ItemMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textDate,
      @NonNull TextView textMark) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.textDate = textDate;
    this.textMark = textMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root is returned, and adds it to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Unlike the other lookups, this cast runs first. A root that is not a ConstraintLayout
      // throws ClassCastException before any id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textMark;
      TextView textMark = ViewBindings.findChildViewById(rootView, id);
      if (textMark == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object.
      return new ItemMarkBinding((ConstraintLayout) rootView, rootLayout, textDate, textMark);
    }
    // Reached only if textDate or textMark is missing; id holds whichever was looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
