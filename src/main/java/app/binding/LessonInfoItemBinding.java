/*
 * Binds item_diary_lesson_info to a typed root, a separator view and three text views for room,
 * subject and time. inflate builds the row, and bind looks up the four children by id in a fixed
 * order. A missing one raises a NullPointerException with its resource name, so every field of a
 * binding returned by bind is set.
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
 * Row of the diary list, inflated by LessonInfoDelegate with attachToParent false; getRoot() becomes the
 * ViewHolder's itemView. separator is any View; the delegate only changes its visibility.
 */
public final class LessonInfoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textRoom;

  @NonNull
  public final TextView textSubject;

  @NonNull
  public final TextView textTime;

  public LessonInfoItemBinding(@NonNull LinearLayout rootView, @NonNull View separator,
      @NonNull TextView textRoom, @NonNull TextView textSubject, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.separator = separator;
    this.textRoom = textRoom;
    this.textSubject = textSubject;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_diary_lesson_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // separator is looked up as a plain View, so a widget of any type with that id binds without
      // a cast.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The three text views are checked in the order room, subject, time. With textRoom present
      // and both others absent, the error names textSubject.
      id = R.id.textRoom;
      TextView textRoom = ViewBindings.findChildViewById(rootView, id);
      if (textRoom == null) {
        break missingId;
      }

      id = R.id.textSubject;
      TextView textSubject = ViewBindings.findChildViewById(rootView, id);
      if (textSubject == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new LessonInfoItemBinding((LinearLayout) rootView, separator, textRoom, textSubject,
          textTime);
    }
    // Only reached through a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
