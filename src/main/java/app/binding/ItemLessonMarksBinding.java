/*
 * Holds typed references to the views of one lesson row in the marks list, whose root is a
 * ConstraintLayout. It exposes the lesson name, the average text, a nested RecyclerView of marks
 * and a plain shadow view. inflate inflates the layout and passes the root to bind. bind finds the
 * four children by id or throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * A view binding class for the layout R.layout.item_lesson_marks.
 */
public final class ItemLessonMarksBinding implements ViewBinding {
  /**
   * The root view of the layout R.layout.item_lesson_marks.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerMarks;

  @NonNull
  public final TextView textAverage;

  @NonNull
  public final TextView textLessonName;

  /**
   * Typed as a plain View, so the lookup in bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewShadow;

  public ItemLessonMarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerMarks, @NonNull TextView textAverage,
      @NonNull TextView textLessonName, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.recyclerMarks = recyclerMarks;
    this.textAverage = textAverage;
    this.textLessonName = textLessonName;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonMarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lesson_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonMarksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookup order is recyclerMarks, textAverage, textLessonName, then viewShadow. If
    // textAverage and viewShadow are both absent, the message names textAverage.
    missingId: {
      id = R.id.recyclerMarks;
      RecyclerView recyclerMarks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMarks == null) {
        break missingId;
      }

      id = R.id.textAverage;
      TextView textAverage = ViewBindings.findChildViewById(rootView, id);
      if (textAverage == null) {
        break missingId;
      }

      id = R.id.textLessonName;
      TextView textLessonName = ViewBindings.findChildViewById(rootView, id);
      if (textLessonName == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException only after all four lookups.
      return new ItemLessonMarksBinding((ConstraintLayout) rootView, recyclerMarks, textAverage,
          textLessonName, viewShadow);
    }
    // Turns the int id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
