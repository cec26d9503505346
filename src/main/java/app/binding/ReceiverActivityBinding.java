/*
 * Holds final references to nine child views of the activity_receiver layout, the LinearLayout
 * root, and a nested toolbar binding. inflate builds that layout and passes its root to bind,
 * which can also be used alone on an existing tree. bind finds the children by ID in alphabetical
 * field order and converts the toolbar view through ToolbarLayoutBinding.bind. It throws an
 * exception naming the first ID that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tuyenmonkey.mkloader.MKLoader;

import ru.tornetra.kursk.R;

public final class ReceiverActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutRetry;

  @NonNull
  public final MKLoader progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textEmpty;

  /**
   * A nested binding built from the view found under the toolbarLayout ID.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final Button tryToRefresh;

  /**
   * Written with the fully qualified name, but it is the same View type that bind uses for the
   * lookup.
   */
  @NonNull
  public final android.view.View underSearch;

  /**
   * Stores references without checks; bind supplies them only after every lookup has succeeded.
   */
  public ReceiverActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
      @NonNull TextView emptyListMessage, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutRetry, @NonNull MKLoader progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textEmpty,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull Button tryToRefresh,
      @NonNull android.view.View underSearch) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.emptyListMessage = emptyListMessage;
    this.imgClose = imgClose;
    this.layoutRetry = layoutRetry;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textEmpty = textEmpty;
    this.toolbarLayout = toolbarLayout;
    this.tryToRefresh = tryToRefresh;
    this.underSearch = underSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiverActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_receiver, so the class and layout names differ; a rename of
    // either must be matched by the other.
    View root = inflater.inflate(R.layout.activity_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiverActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id pointing at the missing view.
    missingId: {
      id = R.id.edSearch;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.emptyListMessage;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutRetry;
      LinearLayout layoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetry == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MKLoader progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Bound before tryToRefresh and underSearch are checked; if either is missing, this nested
      // binding is discarded with the exception.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tryToRefresh;
      Button tryToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tryToRefresh == null) {
        break missingId;
      }

      id = R.id.underSearch;
      View underSearch = ViewBindings.findChildViewById(rootView, id);
      if (underSearch == null) {
        break missingId;
      }

      return new ReceiverActivityBinding((LinearLayout) rootView, edSearch, emptyListMessage,
          imgClose, layoutRetry, progressBar, recyclerView, textEmpty, binding_toolbarLayout,
          tryToRefresh, underSearch);
    }
    // Names only the first failure. If layoutRetry is missing, edSearch, emptyListMessage and
    // imgClose pass first, then the message names layoutRetry and the remaining views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
