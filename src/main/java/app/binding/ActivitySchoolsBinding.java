/*
 * Gives typed, final references to the views of the schools screen layout, so callers avoid
 * repeated ID lookups. An instance comes from inflate, which builds the layout and hands its root
 * to bind, or from bind alone on a view tree that already exists. bind finds each required child
 * by ID in a fixed order and wraps the toolbar child in its own ToolbarLayoutBinding. It throws an
 * exception naming the first ID it cannot find. The fields never change after construction, so
 * every reference stays tied to the one tree it was bound against.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tuyenmonkey.mkloader.MKLoader;

import ru.tornetra.kursk.R;

public final class ActivitySchoolsBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the passed root to LinearLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final AppCompatImageView imageSearch;

  @NonNull
  public final MKLoader progressBar;

  @NonNull
  public final RecyclerView recyclerSchools;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textNotFound;

  @NonNull
  public final TextView textSearchDesc;

  /**
   * A nested binding rather than a view: bind finds the toolbar's root view by ID and passes it to
   * ToolbarLayoutBinding.bind.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Stores the references without checking them; bind confirms that every view exists before it
   * calls this.
   */
  public ActivitySchoolsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatEditText editSearch,
      @NonNull ImageView imageClear, @NonNull AppCompatImageView imageSearch,
      @NonNull MKLoader progressBar, @NonNull RecyclerView recyclerSchools,
      @NonNull View separator, @NonNull TextView textNotFound, @NonNull TextView textSearchDesc,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.editSearch = editSearch;
    this.imageClear = imageClear;
    this.imageSearch = imageSearch;
    this.progressBar = progressBar;
    this.recyclerSchools = recyclerSchools;
    this.separator = separator;
    this.textNotFound = textNotFound;
    this.textSearchDesc = textSearchDesc;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters for that container, while
    // false keeps it detached. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_schools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out of this labelled block leaves id
    // holding the view that was not found. All ten lookups must succeed before the return is
    // reached.
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById searches below rootView and returns null, rather than throwing, when no
      // view matches.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.editSearch;
      AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imageClear;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      AppCompatImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MKLoader progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerSchools;
      RecyclerView recyclerSchools = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSchools == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textNotFound;
      TextView textNotFound = ViewBindings.findChildViewById(rootView, id);
      if (textNotFound == null) {
        break missingId;
      }

      id = R.id.textSearchDesc;
      TextView textSearchDesc = ViewBindings.findChildViewById(rootView, id);
      if (textSearchDesc == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      return new ActivitySchoolsBinding((LinearLayout) rootView, constraintLayout, editSearch,
          imageClear, imageSearch, progressBar, recyclerSchools, separator, textNotFound,
          textSearchDesc, binding_toolbarLayout);
    }
    // Converts the numeric ID into its resource name so the message identifies the missing view.
    // For example, if editSearch is absent, the checks stop there and the message names that ID,
    // even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
