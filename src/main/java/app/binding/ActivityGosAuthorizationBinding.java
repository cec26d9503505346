/*
 * Holds typed references to the views of the second authorization screen layout, whose root is a
 * ConstraintLayout. inflate inflates the layout and delegates to bind. bind looks up the content
 * frame and the extra-menu text by id and wraps the included progress bar and toolbar in their own
 * bindings. It throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * A view binding class for the layout R.layout.activity_gos_authorization.
 */
public final class ActivityGosAuthorizationBinding implements ViewBinding {
  /**
   * The root view of the layout R.layout.activity_gos_authorization.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ProgressBarLayoutBinding progressBarLayout;

  /**
   * The same object as rootView; bind casts the root into this slot instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested binding for the toolbar include; toolbar views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView webExtraMenuSectionNoView;

  public ActivityGosAuthorizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ProgressBarLayoutBinding progressBarLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull TextView webExtraMenuSectionNoView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBarLayout = progressBarLayout;
    this.rootLayout = rootLayout;
    this.toolbarLayout = toolbarLayout;
    this.webExtraMenuSectionNoView = webExtraMenuSectionNoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGosAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGosAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand. Calling with attachToParent true and a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_gos_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGosAuthorizationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookup order is contentLayout, progressBarLayout, toolbarLayout, then
    // webExtraMenuSectionNoView. Only the first absent view is reported: with both includes
    // missing, the message names progressBarLayout.
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressBarLayoutBinding binding_progressBarLayout = ProgressBarLayoutBinding.bind(progressBarLayout);

      // This cast runs after the progress bar lookup, so a root of the wrong type is detected only
      // once contentLayout and progressBarLayout have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is checked for presence as a plain View first, so a missing include is
      // reported here rather than inside the nested bind.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.webExtraMenuSectionNoView;
      TextView webExtraMenuSectionNoView = ViewBindings.findChildViewById(rootView, id);
      if (webExtraMenuSectionNoView == null) {
        break missingId;
      }

      return new ActivityGosAuthorizationBinding((ConstraintLayout) rootView, contentLayout,
          binding_progressBarLayout, rootLayout, binding_toolbarLayout, webExtraMenuSectionNoView);
    }
    // The int id is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
