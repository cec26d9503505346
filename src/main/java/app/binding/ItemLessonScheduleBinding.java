/*
 * Holds typed references to the views of one lesson entry in the schedule, whose root is a
 * FrameLayout. It exposes a start guideline, a comment icon and six TextViews for the schedule
 * fields named by the field names. inflate inflates the layout and delegates to bind. bind looks
 * up all eight children in a fixed order and builds the binding only when each one is found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

/**
 * A view binding class for the layout R.layout.item_lesson_schedule.
 */
public final class ItemLessonScheduleBinding implements ViewBinding {
  /**
   * The root view of the layout R.layout.item_lesson_schedule.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A ConstraintLayout Guideline. Although it only positions other views, bind still requires it,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageComment;

  @NonNull
  public final TextView scheduleSubjGroupAndTeacher;

  @NonNull
  public final TextView scheduleSubjName;

  @NonNull
  public final TextView scheduleSubjNum;

  @NonNull
  public final TextView scheduleSubjRings;

  @NonNull
  public final TextView scheduleSubjRoom;

  @NonNull
  public final TextView scheduleSubjTopic;

  /**
   * Only stores its arguments, performing no lookups or checks of its own.
   */
  public ItemLessonScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageComment,
      @NonNull TextView scheduleSubjGroupAndTeacher, @NonNull TextView scheduleSubjName,
      @NonNull TextView scheduleSubjNum, @NonNull TextView scheduleSubjRings,
      @NonNull TextView scheduleSubjRoom, @NonNull TextView scheduleSubjTopic) {
    this.rootView = rootView;
    this.guidelineStart = guidelineStart;
    this.imageComment = imageComment;
    this.scheduleSubjGroupAndTeacher = scheduleSubjGroupAndTeacher;
    this.scheduleSubjName = scheduleSubjName;
    this.scheduleSubjNum = scheduleSubjNum;
    this.scheduleSubjRings = scheduleSubjRings;
    this.scheduleSubjRoom = scheduleSubjRoom;
    this.scheduleSubjTopic = scheduleSubjTopic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A given parent only provides its layout params,
    // and attaching happens just below when requested.
    View root = inflater.inflate(R.layout.item_lesson_schedule, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run guidelineStart, imageComment, then the six schedule TextViews in the order
    // below. For example, if scheduleSubjRings is missing, the five views before it were found, id
    // is R.id.scheduleSubjRings, and room and topic are never searched.
    missingId: {
      id = R.id.guidelineStart;
      // The lookup result is cast to the local's declared type, so a view of another class under
      // this id throws ClassCastException instead of reaching the break.
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageComment;
      ImageView imageComment = ViewBindings.findChildViewById(rootView, id);
      if (imageComment == null) {
        break missingId;
      }

      id = R.id.scheduleSubjGroupAndTeacher;
      TextView scheduleSubjGroupAndTeacher = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSubjGroupAndTeacher == null) {
        break missingId;
      }

      id = R.id.scheduleSubjName;
      TextView scheduleSubjName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSubjName == null) {
        break missingId;
      }

      id = R.id.scheduleSubjNum;
      TextView scheduleSubjNum = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSubjNum == null) {
        break missingId;
      }

      id = R.id.scheduleSubjRings;
      TextView scheduleSubjRings = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSubjRings == null) {
        break missingId;
      }

      id = R.id.scheduleSubjRoom;
      TextView scheduleSubjRoom = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSubjRoom == null) {
        break missingId;
      }

      id = R.id.scheduleSubjTopic;
      TextView scheduleSubjTopic = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSubjTopic == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root that is not a FrameLayout fails with
      // ClassCastException at this cast.
      return new ItemLessonScheduleBinding((FrameLayout) rootView, guidelineStart, imageComment,
          scheduleSubjGroupAndTeacher, scheduleSubjName, scheduleSubjNum, scheduleSubjRings,
          scheduleSubjRoom, scheduleSubjTopic);
    }
    // Reached only by a break. The int id is turned into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
