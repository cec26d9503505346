/*
 * Holds typed references to the views of the marks fragment layout, whose root is a LinearLayout.
 * The views are a ViewPager2 for pages of marks, an error area with its text and refresh button,
 * and a nested binding for the included spinner. inflate inflates the layout and delegates to
 * bind. bind resolves the five children in order and throws a NullPointerException naming the
 * first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * A view binding class for the layout R.layout.fragment_marks.
 */
public final class FragmentMarksBinding implements ViewBinding {
  /**
   * The root view of the layout R.layout.fragment_marks.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ViewPager2 pagerMarks;

  /**
   * A nested binding object for the spinner include, not a view.
   */
  @NonNull
  public final MarksSpinnerBinding spinnerContainer;

  @NonNull
  public final TextView textError;

  public FragmentMarksBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRefresh,
      @NonNull LinearLayout layoutError, @NonNull ViewPager2 pagerMarks,
      @NonNull MarksSpinnerBinding spinnerContainer, @NonNull TextView textError) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.layoutError = layoutError;
    this.pagerMarks = pagerMarks;
    this.spinnerContainer = spinnerContainer;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_marks, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookup order is buttonRefresh, layoutError, pagerMarks, spinnerContainer, then
    // textError. When several are absent, only the earliest in this order is named.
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

      id = R.id.pagerMarks;
      ViewPager2 pagerMarks = ViewBindings.findChildViewById(rootView, id);
      if (pagerMarks == null) {
        break missingId;
      }

      id = R.id.spinnerContainer;
      // The include is looked up as a plain View so that its absence yields the missing-id
      // message, not an error from the nested bind.
      View spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }
      // If this call throws, the exception leaves bind directly rather than through the missingId
      // block.
      MarksSpinnerBinding binding_spinnerContainer = MarksSpinnerBinding.bind(spinnerContainer);

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, only after all
      // lookups have passed.
      return new FragmentMarksBinding((LinearLayout) rootView, buttonRefresh, layoutError,
          pagerMarks, binding_spinnerContainer, textError);
    }
    // The int id becomes a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
