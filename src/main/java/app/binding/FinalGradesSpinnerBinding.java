package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * Holds the final_grades_spinner include: the student picker alone. Used by AboutUserBinding,
 * FragmentFinalGradesBinding and UpdatesBinding (field layoutStudents). The about-user screen
 * shows or hides the whole row through getRoot(), so the root is a LinearLayoutCompat.
 */
public final class FinalGradesSpinnerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatSpinner spStudents;

  public FinalGradesSpinnerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatSpinner spStudents) {
    this.rootView = rootView;
    this.spStudents = spStudents;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinalGradesSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinalGradesSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.final_grades_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinalGradesSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spStudents;
      AppCompatSpinner spStudents = ViewBindings.findChildViewById(rootView, id);
      if (spStudents == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayoutCompat.
      return new FinalGradesSpinnerBinding((LinearLayoutCompat) rootView, spStudents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
