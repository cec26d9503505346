/*
 * Binds the views of one schedule page layout whose root is a SwipeRefreshLayout. The root also
 * serves as the swipeRefresh field, so rootView and swipeRefresh are the same object, and only
 * five other views are looked up by ID. inflate builds the layout and delegates to bind, which
 * throws naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

public final class FragmentSchedulePageBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final LinearLayout layoutError;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerSchedule;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textError;

  public FragmentSchedulePageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button buttonRefresh, @NonNull LinearLayout layoutError,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerSchedule,
      @NonNull TextView textEmpty, @NonNull TextView textError) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.layoutError = layoutError;
    this.swipeRefresh = swipeRefresh;
    this.recyclerSchedule = recyclerSchedule;
    this.textEmpty = textEmpty;
    this.textError = textError;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulePageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break reports the view that was missing.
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

      // There is no lookup or null check here: the root itself is used as the swipe refresh view.
      // A root of any other type throws ClassCastException at this point, before the later lookups
      // run.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.recyclerSchedule;
      RecyclerView recyclerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSchedule == null) {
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

      // The first two arguments are the same root cast twice, filling both rootView and
      // swipeRefresh.
      return new FragmentSchedulePageBinding((SwipeRefreshLayout) rootView, buttonRefresh,
          layoutError, swipeRefresh, recyclerSchedule, textEmpty, textError);
    }
    // Reaches here only through a break, with id naming the first of buttonRefresh, layoutError,
    // recyclerSchedule, textEmpty and textError that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
