/*
 * Gives typed, final references to nineteen child views of the send-message layout, plus the
 * CoordinatorLayout root and a nested toolbar binding. inflate builds the layout and passes its
 * root to bind, and bind can also be used alone on an existing tree. bind checks the children one
 * at a time in alphabetical field order and turns the toolbar view into a ToolbarLayoutBinding
 * partway through. It throws on the first ID that is absent. The root must itself be a
 * CoordinatorLayout, because bind casts it without checking.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.tornetra.kursk.R;

public final class ActivitySendMessageBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; it is the view passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FlexboxLayout chipsContainer;

  @NonNull
  public final ConstraintLayout containerTo;

  @NonNull
  public final EditText edTextMessage;

  @NonNull
  public final EditText edTheme;

  @NonNull
  public final FloatingActionButton fabUploadFile;

  @NonNull
  public final FrameLayout flexContainer;

  @NonNull
  public final ImageView imageReceivers;

  @NonNull
  public final ImageView imageReply;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final ConstraintLayout layoutReply;

  /**
   * The field name matches its layout ID as spelled, because bind looks it up through
   * R.id.mesageContentContainer. Renaming one without the other breaks the lookup.
   */
  @NonNull
  public final NestedScrollView mesageContentContainer;

  @NonNull
  public final TextView textReply;

  @NonNull
  public final TextView textReplyDate;

  @NonNull
  public final TextView textReplyName;

  /**
   * Holds the toolbar as a ToolbarLayoutBinding, not as a raw view; bind builds it from the view
   * it finds by ID.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final View underlineTheme;

  @NonNull
  public final View underlineTo;

  @NonNull
  public final RecyclerView uploadedFilesRecycler;

  /**
   * Performs no checks of its own. Several parameters share a type (two EditText, two ImageView,
   * two ConstraintLayout, five TextView), so swapping arguments in the call from bind would still
   * compile and silently mismatch the fields.
   */
  public ActivitySendMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FlexboxLayout chipsContainer, @NonNull ConstraintLayout containerTo,
      @NonNull EditText edTextMessage, @NonNull EditText edTheme,
      @NonNull FloatingActionButton fabUploadFile, @NonNull FrameLayout flexContainer,
      @NonNull ImageView imageReceivers, @NonNull ImageView imageReply,
      @NonNull LinearLayout layoutInput, @NonNull ConstraintLayout layoutReply,
      @NonNull NestedScrollView mesageContentContainer, @NonNull TextView textReply,
      @NonNull TextView textReplyDate, @NonNull TextView textReplyName,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvTheme,
      @NonNull TextView tvTo, @NonNull View underlineTheme, @NonNull View underlineTo,
      @NonNull RecyclerView uploadedFilesRecycler) {
    this.rootView = rootView;
    this.chipsContainer = chipsContainer;
    this.containerTo = containerTo;
    this.edTextMessage = edTextMessage;
    this.edTheme = edTheme;
    this.fabUploadFile = fabUploadFile;
    this.flexContainer = flexContainer;
    this.imageReceivers = imageReceivers;
    this.imageReply = imageReply;
    this.layoutInput = layoutInput;
    this.layoutReply = layoutReply;
    this.mesageContentContainer = mesageContentContainer;
    this.textReply = textReply;
    this.textReplyDate = textReplyDate;
    this.textReplyName = textReplyName;
    this.toolbarLayout = toolbarLayout;
    this.tvTheme = tvTheme;
    this.tvTo = tvTo;
    this.underlineTheme = underlineTheme;
    this.underlineTo = underlineTo;
    this.uploadedFilesRecycler = uploadedFilesRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; attaching
    // happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block carries the ID of the view that
    // was not found to the code after it.
    missingId: {
      id = R.id.chipsContainer;
      // findChildViewById returns null when no descendant of rootView has this ID; that null is
      // what triggers the break.
      FlexboxLayout chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      id = R.id.containerTo;
      ConstraintLayout containerTo = ViewBindings.findChildViewById(rootView, id);
      if (containerTo == null) {
        break missingId;
      }

      id = R.id.edTextMessage;
      EditText edTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (edTextMessage == null) {
        break missingId;
      }

      id = R.id.edTheme;
      EditText edTheme = ViewBindings.findChildViewById(rootView, id);
      if (edTheme == null) {
        break missingId;
      }

      id = R.id.fabUploadFile;
      FloatingActionButton fabUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (fabUploadFile == null) {
        break missingId;
      }

      id = R.id.flexContainer;
      FrameLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = R.id.imageReceivers;
      ImageView imageReceivers = ViewBindings.findChildViewById(rootView, id);
      if (imageReceivers == null) {
        break missingId;
      }

      id = R.id.imageReply;
      ImageView imageReply = ViewBindings.findChildViewById(rootView, id);
      if (imageReply == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layoutReply;
      ConstraintLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.mesageContentContainer;
      NestedScrollView mesageContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mesageContentContainer == null) {
        break missingId;
      }

      id = R.id.textReply;
      TextView textReply = ViewBindings.findChildViewById(rootView, id);
      if (textReply == null) {
        break missingId;
      }

      id = R.id.textReplyDate;
      TextView textReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (textReplyDate == null) {
        break missingId;
      }

      id = R.id.textReplyName;
      TextView textReplyName = ViewBindings.findChildViewById(rootView, id);
      if (textReplyName == null) {
        break missingId;
      }

      // The toolbar is found and bound here, before the last five checks. If one of those checks
      // fails, this nested binding is discarded along with the attempt.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Delegates the toolbar's own child lookups to ToolbarLayoutBinding.bind.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.tvTheme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.underlineTheme;
      View underlineTheme = ViewBindings.findChildViewById(rootView, id);
      if (underlineTheme == null) {
        break missingId;
      }

      id = R.id.underlineTo;
      View underlineTo = ViewBindings.findChildViewById(rootView, id);
      if (underlineTo == null) {
        break missingId;
      }

      id = R.id.uploadedFilesRecycler;
      RecyclerView uploadedFilesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (uploadedFilesRecycler == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the toolbar slot takes the nested
      // binding, not the raw view.
      return new ActivitySendMessageBinding((CoordinatorLayout) rootView, chipsContainer,
          containerTo, edTextMessage, edTheme, fabUploadFile, flexContainer, imageReceivers,
          imageReply, layoutInput, layoutReply, mesageContentContainer, textReply, textReplyDate,
          textReplyName, binding_toolbarLayout, tvTheme, tvTo, underlineTheme, underlineTo,
          uploadedFilesRecycler);
    }
    // Only the first missing ID is reported. If edTheme and tvTo are both absent, edTheme is
    // checked earlier, so the message names edTheme.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
