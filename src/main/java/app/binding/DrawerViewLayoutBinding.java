package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.tornetra.kursk.R;

/**
 * Holds the drawer_view_layout include of activity_main. No caller reads a child of it, so only
 * the root is kept.
 */
public final class DrawerViewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DrawerViewLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerViewLayoutBinding bind(@NonNull View rootView) {
    // No lookups: the included root is the whole binding. A root of another type throws
    // ClassCastException.
    return new DrawerViewLayoutBinding((LinearLayout) rootView);
  }
}
