/*
 * Binds a list item layout whose FrameLayout root also serves as itemContainer, leaving only the
 * tvName text view to be found by ID. inflate builds the layout and delegates to bind, which
 * throws naming the tvName ID if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

public final class ItemReceiverGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final TextView tvName;

  public ItemReceiverGroupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemContainer, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_receiver_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiverGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without any lookup, so a root that is not a FrameLayout throws
      // ClassCastException here. No break comes before id is assigned below, so the ID read after
      // the block is always set.
      FrameLayout itemContainer = (FrameLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemReceiverGroupBinding((FrameLayout) rootView, itemContainer, tvName);
    }
    // Only the tvName lookup can break, so this message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
