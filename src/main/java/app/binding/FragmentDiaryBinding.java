/*
 * Turns an inflated fragment_diary view tree into typed fields. Both inflate overloads inflate the
 * layout unattached and add it to the parent only when asked, then pass the root to bind. bind
 * looks up each required child by ID in turn, and on the first one absent throws
 * NullPointerException naming that ID's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.tornetra.kursk.R;

/**
 * Holds the views of the fragment_diary layout, inflated by the diary BindingInflater for
 * DiaryFragment: the marks_spinner include above the pager of diary days.
 */
public final class FragmentDiaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MarksSpinnerBinding marksSpinner;

  @NonNull
  public final ViewPager2 pager;

  public FragmentDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull MarksSpinnerBinding marksSpinner, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.marksSpinner = marksSpinner;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards makes the returned view the layout's own root
    // rather than the parent, so bind gets the LinearLayout.
    View root = inflater.inflate(R.layout.fragment_diary, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.marksSpinner;
      View marksSpinner = ViewBindings.findChildViewById(rootView, id);
      if (marksSpinner == null) {
        break missingId;
      }
      // Included layout; its own lookups happen in MarksSpinnerBinding.bind, and a
      // failure there propagates from that call.
      MarksSpinnerBinding binding_marksSpinner = MarksSpinnerBinding.bind(marksSpinner);

      // id is reassigned before each lookup so the message after the block names whichever view
      // was missing, for example R.id.pager when only the pager is absent.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new FragmentDiaryBinding((LinearLayout) rootView, binding_marksSpinner, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
