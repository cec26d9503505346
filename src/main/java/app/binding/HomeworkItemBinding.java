/*
 * Binds item_diary_homework to typed fields for the homework text and its nested file list.
 * inflate builds the row, and bind looks both children up in a fixed order. The first one absent
 * aborts with a NullPointerException naming that id, so no caller gets a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * Row of the diary list, inflated by HomeworkDelegate with attachToParent false; getRoot() becomes the
 * ViewHolder's itemView. The nested list shows the homework's files and is hidden when there
 * are none.
 */
public final class HomeworkItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerFilesAndResources;

  @NonNull
  public final TextView textHomework;

  public HomeworkItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerFilesAndResources, @NonNull TextView textHomework) {
    this.rootView = rootView;
    this.recyclerFilesAndResources = recyclerFilesAndResources;
    this.textHomework = textHomework;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The row is added to it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_diary_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order recyclerFilesAndResources, then textHomework. If both are
      // absent, the error names recyclerFilesAndResources, since id holds the first failure.
      id = R.id.recyclerFilesAndResources;
      RecyclerView recyclerFilesAndResources = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFilesAndResources == null) {
        break missingId;
      }

      // id is reassigned before each lookup so it always points at the view being searched, which
      // the error path after the block relies on.
      id = R.id.textHomework;
      TextView textHomework = ViewBindings.findChildViewById(rootView, id);
      if (textHomework == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new HomeworkItemBinding((LinearLayout) rootView, recyclerFilesAndResources,
          textHomework);
    }
    // Reached only by a break from the block; the successful path returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
