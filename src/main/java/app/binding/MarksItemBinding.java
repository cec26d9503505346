/*
 * Binds the item_diary_marks layout to typed fields. inflate builds the tree unattached, adds it
 * to the parent only when asked, and hands the root to bind. bind finds the one required child,
 * recyclerMarks, and wraps it together with the root. If that child is absent, the labelled block
 * exits to a single error path that names the missing ID. Instances hold only the two final view
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * Row of the diary list, inflated by MarksDelegate with attachToParent false; getRoot() becomes the
 * ViewHolder's itemView. The delegate gives recyclerMarks its own layout manager and adapter.
 */
public final class MarksItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerMarks;

  public MarksItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerMarks) {
    this.rootView = rootView;
    this.recyclerMarks = recyclerMarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarksItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // the view bind expects and casts.
    View root = inflater.inflate(R.layout.item_diary_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarksItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerMarks;
      RecyclerView recyclerMarks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMarks == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new MarksItemBinding((LinearLayout) rootView, recyclerMarks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
