/*
 * Holds typed references to the views of one page of the marks pager, whose root is a FrameLayout.
 * It exposes a RecyclerView of lesson marks inside a pull-to-refresh container, an empty-state
 * text, and an error area with its own text and refresh button. inflate inflates the layout and
 * passes the root to bind. bind resolves the six children in a fixed order, or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * A view binding class for the layout R.layout.fragment_marks_page.
 */
public final class FragmentMarksPageBinding implements ViewBinding {
  /**
   * The root view of the layout R.layout.fragment_marks_page.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final LinearLayout layoutError;

  /**
   * The pull-to-refresh container found by id; it is a separate view from the root.
   */
  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView recyclerLessonsMarks;

  /**
   * Separate from textError: both TextViews are required children, each with its own id.
   */
  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textError;

  /**
   * Only stores the arguments. Nothing here checks that they belong to one tree.
   */
  public FragmentMarksPageBinding(@NonNull FrameLayout rootView, @NonNull Button buttonRefresh,
      @NonNull LinearLayout layoutError, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull RecyclerView recyclerLessonsMarks, @NonNull TextView textEmpty,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.layoutError = layoutError;
    this.layoutRefresh = layoutRefresh;
    this.recyclerLessonsMarks = recyclerLessonsMarks;
    this.textEmpty = textEmpty;
    this.textError = textError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarksPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarksPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflater returns the new root, then attaches only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_marks_page, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarksPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id first. For example, if recyclerLessonsMarks is absent, bind leaves with
    // id equal to R.id.recyclerLessonsMarks, and textEmpty and textError are never searched.
    missingId: {
      id = R.id.buttonRefresh;
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerLessonsMarks;
      RecyclerView recyclerLessonsMarks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLessonsMarks == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // The root is cast only at the end. A non-FrameLayout root throws ClassCastException after
      // every lookup has succeeded.
      return new FragmentMarksPageBinding((FrameLayout) rootView, buttonRefresh, layoutError,
          layoutRefresh, recyclerLessonsMarks, textEmpty, textError);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
