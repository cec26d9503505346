/*
 * Binds the fragment_updates layout: two buttons, two error panels, a nested student spinner, a
 * list, its pull-to-refresh wrapper and an empty-state text. inflate builds the tree unattached,
 * optionally attaches it, and calls bind. bind looks up each of the eight children in a fixed
 * order, binding the included spinner layout through its own binding class. It builds the result
 * only when every lookup succeeds; the first missing view ends the labelled block, and its ID is
 * named in a NullPointerException.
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

/**
 * Holds the views of the fragment_updates layout, inflated by the updates BindingFactory for
 * UpdatesFragment. layoutStudents is the final_grades_spinner include.
 */
public final class UpdatesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutPayError;

  /**
   * A nested binding rather than a View, so callers reach the spinner's own fields through it.
   */
  @NonNull
  public final FinalGradesSpinnerBinding layoutStudents;

  @NonNull
  public final RecyclerView recyclerUpdates;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textEmpty;

  public UpdatesBinding(@NonNull LinearLayout rootView, @NonNull Button buttonPay,
      @NonNull Button buttonRefresh, @NonNull LinearLayout layoutError,
      @NonNull LinearLayout layoutPayError, @NonNull FinalGradesSpinnerBinding layoutStudents,
      @NonNull RecyclerView recyclerUpdates, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.buttonRefresh = buttonRefresh;
    this.layoutError = layoutError;
    this.layoutPayError = layoutPayError;
    this.layoutStudents = layoutStudents;
    this.recyclerUpdates = recyclerUpdates;
    this.swipeRefresh = swipeRefresh;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is a separate step so bind always receives the
    // fragment's root.
    View root = inflater.inflate(R.layout.fragment_updates, parent, false);
    if (attachToParent) {
      // Calling with a null parent and attachToParent true throws a NullPointerException at
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatesBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which missing view is reported: buttonPay is checked first and
    // textEmpty last.
    missingId: {
      id = R.id.buttonPay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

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

      id = R.id.layoutPayError;
      LinearLayout layoutPayError = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayError == null) {
        break missingId;
      }

      id = R.id.layoutStudents;
      // The include's root is fetched as a plain View; its concrete type is left to the nested
      // bind.
      View layoutStudents = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudents == null) {
        break missingId;
      }
      // Included layout; its own lookups happen in FinalGradesSpinnerBinding.bind, and a
      // failure there propagates from that call.
      FinalGradesSpinnerBinding binding_layoutStudents = FinalGradesSpinnerBinding.bind(layoutStudents);

      id = R.id.recyclerUpdates;
      RecyclerView recyclerUpdates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUpdates == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new UpdatesBinding((LinearLayout) rootView, buttonPay, buttonRefresh, layoutError,
          layoutPayError, binding_layoutStudents, recyclerUpdates, swipeRefresh, textEmpty);
    }
    // Example: with every view present except textEmpty, id holds R.id.textEmpty here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
