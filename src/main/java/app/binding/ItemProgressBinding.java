/*
 * Binds the loading-row layout R.layout.item_progress, exposing its MKLoader child and
 * ConstraintLayout root. inflate builds the tree and passes it to bind. If the loader is absent,
 * bind throws a NullPointerException carrying the id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tuyenmonkey.mkloader.MKLoader;

import ru.tornetra.kursk.R;

public final class ItemProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field is named progressBar, but bind finds it under R.id.progress_bar, so the layout id
   * must keep that spelling.
   */
  @NonNull
  public final MKLoader progressBar;

  public ItemProgressBinding(@NonNull ConstraintLayout rootView, @NonNull MKLoader progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      MKLoader progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemProgressBinding((ConstraintLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
