/*
 * Binds item_diary_holiday to a typed root and its one text view. inflate builds the row detached
 * by default, bind looks up textHoliday under the root, and a missing view ends in a
 * NullPointerException that names the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * Row of the diary list, inflated by HolidayDelegate with attachToParent false; getRoot() becomes the
 * ViewHolder's itemView.
 */
public final class HolidayItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textHoliday;

  public HolidayItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textHoliday) {
    this.rootView = rootView;
    this.textHoliday = textHoliday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Default form with no parent: the row stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolidayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diary_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolidayItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing view. The
    // code after the block turns that id into the error message.
    missingId: {
      id = R.id.textHoliday;
      TextView textHoliday = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new HolidayItemBinding((LinearLayout) rootView, textHoliday);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
