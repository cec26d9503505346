/*
 * Wraps the message-details layout so callers reach each of its views through typed final fields
 * instead of repeated lookups. Both inflate overloads build the tree from
 * R.layout.activity_message_info and hand its root to bind. bind finds every required child by id,
 * turns the included toolbar into a nested ToolbarBinding, and creates an instance only when all
 * lookups succeed; otherwise it throws with the missing id's resource name. After construction the
 * fields never change, so one instance stays tied to one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tuyenmonkey.mkloader.MKLoader;

import ru.tornetra.kursk.R;

public final class ActivityMessageInfoBinding implements ViewBinding {
  /**
   * When the instance comes from bind, this is the view passed to bind, cast to LinearLayout;
   * getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final LinearLayout layoutReplyAll;

  @NonNull
  public final MKLoader progressBar;

  @NonNull
  public final RecyclerView recyclerFiles;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorActions;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTitle;

  /**
   * Holds a nested binding over the included toolbar rather than a view, so the toolbar's children
   * are reached through that binding's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Stores references without checking them; only bind guarantees that every argument is non-null
   * and comes from the same tree.
   */
  public ActivityMessageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutActions, @NonNull LinearLayout layoutReply,
      @NonNull LinearLayout layoutReplyAll, @NonNull MKLoader progressBar,
      @NonNull RecyclerView recyclerFiles, @NonNull View separator,
      @NonNull View separatorActions, @NonNull TextView textDate, @NonNull TextView textMessage,
      @NonNull TextView textName, @NonNull TextView textTitle,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.layoutActions = layoutActions;
    this.layoutReply = layoutReply;
    this.layoutReplyAll = layoutReplyAll;
    this.progressBar = progressBar;
    this.recyclerFiles = recyclerFiles;
    this.separator = separator;
    this.separatorActions = separatorActions;
    this.textDate = textDate;
    this.textMessage = textMessage;
    this.textName = textName;
    this.textTitle = textTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the inflater uses parent only to
    // build layout params and returns the layout's own root, which bind needs; with true it would
    // return parent instead. Attachment, if asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step stores its id before the lookup, so a break leaves id naming the
    // first missing view in this order, and the code after the block reports it.
    missingId: {
      id = R.id.layoutActions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layoutReply;
      LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.layoutReplyAll;
      LinearLayout layoutReplyAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplyAll == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MKLoader progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerFiles;
      RecyclerView recyclerFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFiles == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separatorActions;
      View separatorActions = ViewBindings.findChildViewById(rootView, id);
      if (separatorActions == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The view found under R.id.toolbarLayout becomes the root handed to ToolbarBinding.bind,
      // and the result is what gets stored.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, and only after every lookup has succeeded.
      return new ActivityMessageInfoBinding((LinearLayout) rootView, layoutActions, layoutReply,
          layoutReplyAll, progressBar, recyclerFiles, separator, separatorActions, textDate,
          textMessage, textName, textTitle, binding_toolbarLayout);
    }
    // Reached only through a break. Example: if textName is absent but the views before it exist,
    // id still holds R.id.textName, and the message ends with its full resource name in the
    // package:id/textName form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
