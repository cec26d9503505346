/*
 * Collects the views of the schedule fragment layout: a refresh button, an error panel with its
 * text, a ViewPager2, and a spinner container wrapped as a MarksSpinnerBinding. inflate builds the
 * layout and passes the LinearLayout root to bind. bind finds each child by ID, delegates the
 * spinner container to MarksSpinnerBinding.bind, and throws naming the first ID it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.tornetra.kursk.R;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ViewPager2 pagerSchedule;

  /**
   * A nested binding: bind finds this container's view by ID and hands it to
   * MarksSpinnerBinding.bind.
   */
  @NonNull
  public final MarksSpinnerBinding spinnerContainer;

  @NonNull
  public final TextView textError;

  public FragmentScheduleBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRefresh,
      @NonNull LinearLayout layoutError, @NonNull ViewPager2 pagerSchedule,
      @NonNull MarksSpinnerBinding spinnerContainer, @NonNull TextView textError) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.layoutError = layoutError;
    this.pagerSchedule = pagerSchedule;
    this.spinnerContainer = spinnerContainer;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means a break leaves it naming the view that was missing.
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

      id = R.id.pagerSchedule;
      ViewPager2 pagerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (pagerSchedule == null) {
        break missingId;
      }

      id = R.id.spinnerContainer;
      View spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }
      // Runs before the textError check, so a missing textError still throws after the spinner
      // binding has been built.
      MarksSpinnerBinding binding_spinnerContainer = MarksSpinnerBinding.bind(spinnerContainer);

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      return new FragmentScheduleBinding((LinearLayout) rootView, buttonRefresh, layoutError,
          pagerSchedule, binding_spinnerContainer, textError);
    }
    // Builds the message from the resource name of the first failed ID, in the order
    // buttonRefresh, layoutError, pagerSchedule, spinnerContainer, textError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
