/*
 * Gives typed access to the messages fragment layout: an EditText, two ImageViews, a
 * ConstraintLayout, a FloatingActionButton, a TabLayout and a ViewPager2, all under a
 * CoordinatorLayout root. inflate creates the tree from R.layout.fragment_messages and passes the
 * root to bind. bind resolves each of the seven children by id in a fixed order and returns an
 * instance only when all are found. If one is absent, it throws a NullPointerException carrying
 * that id's resource name, so a layout edit that drops or renames a view fails on the first bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.tornetra.kursk.R;

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FloatingActionButton fabWriteTo;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final ImageView imageSearch;

  /**
   * Typed as ConstraintLayout, so only container methods are available on it without a cast.
   */
  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPagerMessages;

  /**
   * Stores the given references unchecked; bind is the path that verifies each came from the
   * layout and is non-null.
   */
  public FragmentMessagesBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText editSearch,
      @NonNull FloatingActionButton fabWriteTo, @NonNull ImageView imageClear,
      @NonNull ImageView imageSearch, @NonNull ConstraintLayout searchView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPagerMessages) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.fabWriteTo = fabWriteTo;
    this.imageClear = imageClear;
    this.imageSearch = imageSearch;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.viewPagerMessages = viewPagerMessages;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; because attachToRoot is false,
    // the inflater returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break, id still identifies the failing
    // view for the message below.
    missingId: {
      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.fabWriteTo;
      FloatingActionButton fabWriteTo = ViewBindings.findChildViewById(rootView, id);
      if (fabWriteTo == null) {
        break missingId;
      }

      id = R.id.imageClear;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.searchView;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerMessages;
      ViewPager2 viewPagerMessages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMessages == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; a different root type throws ClassCastException
      // here, after all seven lookups pass.
      return new FragmentMessagesBinding((CoordinatorLayout) rootView, editSearch, fabWriteTo,
          imageClear, imageSearch, searchView, tabLayout, viewPagerMessages);
    }
    // Reached only through a break. Example: if tabLayout is missing, the six lookups before it
    // pass, id stays R.id.tabLayout, and the exception text ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
