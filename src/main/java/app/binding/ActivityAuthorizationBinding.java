/*
 * Holds typed references to the views of the authorization screen layout, whose root is a
 * NestedScrollView. An instance is obtained either through inflate, which inflates the layout and
 * hands its root to bind, or by calling bind directly on a root that is already inflated. bind
 * looks up each required child by id in a fixed order and wraps the included progress bar in its
 * own binding. It then passes everything to the constructor. If any child is absent, bind stops
 * and throws a NullPointerException naming that id. All fields are final and set once, so the
 * object reflects the view tree as it stood when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * A view binding class for the layout R.layout.activity_authorization.
 */
public final class ActivityAuthorizationBinding implements ViewBinding {
  /**
   * The root view of the layout R.layout.activity_authorization.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView tornetraLogo;

  @NonNull
  public final ImageView gouslugiIcon;

  @NonNull
  public final ImageView imageLogin;

  @NonNull
  public final ImageView imagePassword;

  @NonNull
  public final ImageView imageSchool;

  @NonNull
  public final CardView inputContainer;

  /**
   * Filled from the constructor parameter loginButton; the lookup id, the field and the layout
   * entry all keep the name login.
   */
  @NonNull
  public final Button login;

  @NonNull
  public final EditText loginField;

  @NonNull
  public final CardView loginViaGosuslugi;

  @NonNull
  public final ConstraintLayout loginViaGosuslugiContainer;

  @NonNull
  public final TextView loginViaGosuslugiText;

  @NonNull
  public final Group loginViaVendorGroup;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final AppCompatImageView passwordVisibility;

  /**
   * A nested binding object for the included progress bar layout rather than a view; its own views
   * are reached through this object.
   */
  @NonNull
  public final ProgressBarLayoutBinding progressBarLayout;

  /**
   * The same object as rootView: bind casts the root itself into this slot instead of searching
   * for a child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout schoolContainer;

  @NonNull
  public final AppCompatEditText schoolField;

  @NonNull
  public final ImageView searchSchool;

  @NonNull
  public final LinearLayout vendorAuthContainer;

  /**
   * Only stores its arguments, with no lookups or checks. Nothing but bind ties the arguments to
   * one view tree, so a hand-built instance can mix views from different trees.
   */
  public ActivityAuthorizationBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView tornetraLogo, @NonNull ImageView gouslugiIcon, @NonNull ImageView imageLogin,
      @NonNull ImageView imagePassword, @NonNull ImageView imageSchool,
      @NonNull CardView inputContainer, @NonNull Button loginButton, @NonNull EditText loginField,
      @NonNull CardView loginViaGosuslugi,
      @NonNull ConstraintLayout loginViaGosuslugiContainer,
      @NonNull TextView loginViaGosuslugiText, @NonNull Group loginViaVendorGroup,
      @NonNull EditText passwordField, @NonNull AppCompatImageView passwordVisibility,
      @NonNull ProgressBarLayoutBinding progressBarLayout, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout schoolContainer, @NonNull AppCompatEditText schoolField,
      @NonNull ImageView searchSchool, @NonNull LinearLayout vendorAuthContainer) {
    this.rootView = rootView;
    this.tornetraLogo = tornetraLogo;
    this.gouslugiIcon = gouslugiIcon;
    this.imageLogin = imageLogin;
    this.imagePassword = imagePassword;
    this.imageSchool = imageSchool;
    this.inputContainer = inputContainer;
    this.login = loginButton;
    this.loginField = loginField;
    this.loginViaGosuslugi = loginViaGosuslugi;
    this.loginViaGosuslugiContainer = loginViaGosuslugiContainer;
    this.loginViaGosuslugiText = loginViaGosuslugiText;
    this.loginViaVendorGroup = loginViaVendorGroup;
    this.passwordField = passwordField;
    this.passwordVisibility = passwordVisibility;
    this.progressBarLayout = progressBarLayout;
    this.scrollView = scrollView;
    this.schoolContainer = schoolContainer;
    this.schoolField = schoolField;
    this.searchSchool = searchSchool;
    this.vendorAuthContainer = vendorAuthContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new root rather than the parent. When a
    // parent is given, the inflater uses it only to build the root's layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_authorization, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    // bind runs after attaching, so the lookups see the same subtree whether or not the root was
    // added to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves the id of the view not found. For
    // example, if imageLogin is absent, id is R.id.image_login and the fifteen lookups after it
    // are never tried.
    missingId: {
      id = R.id.tornetraLogo;
      // The lookup returns null when no view with this id exists under the root. The result is
      // cast to the declared local type, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view error.
      ImageView tornetraLogo = ViewBindings.findChildViewById(rootView, id);
      if (tornetraLogo == null) {
        break missingId;
      }

      id = R.id.gouslugiIcon;
      ImageView gouslugiIcon = ViewBindings.findChildViewById(rootView, id);
      if (gouslugiIcon == null) {
        break missingId;
      }

      id = R.id.image_login;
      ImageView imageLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageLogin == null) {
        break missingId;
      }

      id = R.id.image_password;
      ImageView imagePassword = ViewBindings.findChildViewById(rootView, id);
      if (imagePassword == null) {
        break missingId;
      }

      id = R.id.image_school;
      ImageView imageSchool = ViewBindings.findChildViewById(rootView, id);
      if (imageSchool == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      CardView inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginField;
      EditText loginField = ViewBindings.findChildViewById(rootView, id);
      if (loginField == null) {
        break missingId;
      }

      id = R.id.loginViaGosuslugi;
      CardView loginViaGosuslugi = ViewBindings.findChildViewById(rootView, id);
      if (loginViaGosuslugi == null) {
        break missingId;
      }

      id = R.id.loginViaGosuslugiContainer;
      ConstraintLayout loginViaGosuslugiContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginViaGosuslugiContainer == null) {
        break missingId;
      }

      id = R.id.loginViaGosuslugiText;
      TextView loginViaGosuslugiText = ViewBindings.findChildViewById(rootView, id);
      if (loginViaGosuslugiText == null) {
        break missingId;
      }

      id = R.id.loginViaVendorGroup;
      Group loginViaVendorGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginViaVendorGroup == null) {
        break missingId;
      }

      id = R.id.passwordField;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordVisibility;
      AppCompatImageView passwordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibility == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      // The include is fetched as a plain View and only then wrapped, so a missing include is
      // reported here under R.id.progressBarLayout.
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method directly and skips the
      // resource-name lookup at the end.
      ProgressBarLayoutBinding binding_progressBarLayout = ProgressBarLayoutBinding.bind(progressBarLayout);

      // No lookup is needed for this field. This cast throws ClassCastException if the layout root
      // is not a NestedScrollView, but only after the fifteen earlier lookups have succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.schoolContainer;
      ConstraintLayout schoolContainer = ViewBindings.findChildViewById(rootView, id);
      if (schoolContainer == null) {
        break missingId;
      }

      id = R.id.schoolField;
      AppCompatEditText schoolField = ViewBindings.findChildViewById(rootView, id);
      if (schoolField == null) {
        break missingId;
      }

      id = R.id.searchSchool;
      ImageView searchSchool = ViewBindings.findChildViewById(rootView, id);
      if (searchSchool == null) {
        break missingId;
      }

      id = R.id.vendorAuthContainer;
      LinearLayout vendorAuthContainer = ViewBindings.findChildViewById(rootView, id);
      if (vendorAuthContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for rootView, which makes
      // rootView and scrollView the same object.
      return new ActivityAuthorizationBinding((NestedScrollView) rootView, tornetraLogo, gouslugiIcon,
          imageLogin, imagePassword, imageSchool, inputContainer, loginButton, loginField,
          loginViaGosuslugi, loginViaGosuslugiContainer, loginViaGosuslugiText, loginViaVendorGroup,
          passwordField, passwordVisibility, binding_progressBarLayout, scrollView,
          schoolContainer, schoolField, searchSchool, vendorAuthContainer);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
