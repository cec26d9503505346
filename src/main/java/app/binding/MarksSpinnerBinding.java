/*
 * Binds the marks_spinner layout and its two spinners. Both inflate overloads end in bind, which
 * looks the spinners up by ID in a fixed order, periods first, and builds the binding only when
 * both are found. A missing child breaks out of the labelled block, and the code after it turns
 * the last ID tried into a resource name for the exception message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * Holds the marks_spinner include: the student and period pickers shown above the marks, schedule
 * and diary pages (FragmentMarksBinding, FragmentScheduleBinding, FragmentDiaryBinding).
 */
public final class MarksSpinnerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner spPeriods;

  @NonNull
  public final AppCompatSpinner spStudents;

  public MarksSpinnerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSpinner spPeriods,
      @NonNull AppCompatSpinner spStudents) {
    this.rootView = rootView;
    this.spPeriods = spPeriods;
    this.spStudents = spStudents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarksSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarksSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marks_spinner, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since addView is called
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarksSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spPeriods;
      AppCompatSpinner spPeriods = ViewBindings.findChildViewById(rootView, id);
      if (spPeriods == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the error path below reports exactly the view that
      // was not found.
      id = R.id.spStudents;
      AppCompatSpinner spStudents = ViewBindings.findChildViewById(rootView, id);
      if (spStudents == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new MarksSpinnerBinding((LinearLayout) rootView, spPeriods, spStudents);
    }
    // Reached only through a break; for example, if spStudents is missing, id equals
    // R.id.spStudents here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
