/*
 * Binds item_selectable to a typed root, a selection icon and two text views. inflate creates the
 * row and attaches it only if asked. bind finds imgSelect, tvInfo and tvTitle in that order, and
 * the first missing one stops binding with a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * Selectable recipient row. TreeAdapter inflates it for user rows and hands it to
 * SelectableViewHolder, which passes the field root to its super constructor. getRoot() returns
 * the same object.
 */
public final class ItemSelectableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Because the constructor is public, code can also build a binding from views it already holds,
   * which skips the id checks that bind performs.
   */
  public ItemSelectableBinding(@NonNull LinearLayout root, @NonNull ImageView imgSelect,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.root = root;
    this.imgSelect = imgSelect;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView below means the view is added at most once. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectableBinding bind(@NonNull View rootView) {
    int id;
    // If more than one view is missing, the error names the first in the order imgSelect, tvInfo,
    // tvTitle, because id is left at the failed lookup.
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new ItemSelectableBinding((LinearLayout) rootView, imgSelect, tvInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
