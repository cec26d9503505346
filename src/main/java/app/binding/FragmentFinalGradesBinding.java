/*
 * Holds typed references to the views of the final grades fragment layout, whose root is a
 * ConstraintLayout. It covers the grades table, the pull-to-refresh container, the empty-list
 * message area with its retry button, and a nested binding for the included spinner. inflate
 * inflates the layout and passes the root to bind. bind resolves six children in order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetra.client.custom.view.FinalGradesTableView;

import ru.tornetra.kursk.R;

/**
 * A view binding class for the layout R.layout.fragment_final_grades.
 */
public final class FragmentFinalGradesBinding implements ViewBinding {
  /**
   * The root view of the layout R.layout.fragment_final_grades.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyListContainer;

  @NonNull
  public final TextView emptyListMessage;

  /**
   * Uses a custom table view type. The lookup in bind casts to it, so a view of another class
   * under this id fails with ClassCastException.
   */
  @NonNull
  public final FinalGradesTableView finalGradesTableView;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  /**
   * A nested binding for the spinner include rather than a view; the spinner's own views are
   * reached through this object.
   */
  @NonNull
  public final FinalGradesSpinnerBinding spinnerContainer;

  @NonNull
  public final Button tryToRefresh;

  /**
   * Only stores its arguments. It does not check that they come from one inflated tree.
   */
  public FragmentFinalGradesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyListContainer, @NonNull TextView emptyListMessage,
      @NonNull FinalGradesTableView finalGradesTableView, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull FinalGradesSpinnerBinding spinnerContainer, @NonNull Button tryToRefresh) {
    this.rootView = rootView;
    this.emptyListContainer = emptyListContainer;
    this.emptyListMessage = emptyListMessage;
    this.finalGradesTableView = finalGradesTableView;
    this.layoutRefresh = layoutRefresh;
    this.spinnerContainer = spinnerContainer;
    this.tryToRefresh = tryToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinalGradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinalGradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root is returned. A given parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_final_grades, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinalGradesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The id is updated before each lookup. For example, if layoutRefresh is missing, the first
    // three views have been found, id is R.id.layoutRefresh, and the spinner and button are never
    // searched.
    missingId: {
      id = R.id.emptyListContainer;
      LinearLayout emptyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyListContainer == null) {
        break missingId;
      }

      id = R.id.emptyListMessage;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.finalGradesTableView;
      FinalGradesTableView finalGradesTableView = ViewBindings.findChildViewById(rootView, id);
      if (finalGradesTableView == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.spinnerContainer;
      // The include is first found as a plain View, so its absence is reported under
      // R.id.spinnerContainer.
      View spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates directly and does not reach the
      // resource-name lookup below.
      FinalGradesSpinnerBinding binding_spinnerContainer = FinalGradesSpinnerBinding.bind(spinnerContainer);

      id = R.id.tryToRefresh;
      Button tryToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tryToRefresh == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout fails with
      // ClassCastException after all six lookups have succeeded.
      return new FragmentFinalGradesBinding((ConstraintLayout) rootView, emptyListContainer,
          emptyListMessage, finalGradesTableView, layoutRefresh, binding_spinnerContainer,
          tryToRefresh);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
