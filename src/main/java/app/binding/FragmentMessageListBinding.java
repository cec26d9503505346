/*
 * Gives typed access to the message-list fragment layout: a RecyclerView, an empty-list TextView,
 * an error LinearLayout with its TextView and Button, all under a SwipeRefreshLayout root. inflate
 * builds the tree from R.layout.fragment_message_list and passes its root to bind. bind resolves
 * each child by id, reuses the root itself as swipeRefreshLayout, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

public final class FragmentMessageListBinding implements ViewBinding {
  /**
   * When built by bind, this is the same object as swipeRefreshLayout, because bind passes the one
   * root view for both.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final RecyclerView recyclerMessages;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textError;

  @NonNull
  public final Button tryToRefresh;

  /**
   * Parameter order differs from field order: swipeRefreshLayout comes before recyclerMessages, so
   * calls must follow this signature.
   */
  public FragmentMessageListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView emptyListMessage, @NonNull LinearLayout layoutError,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerMessages,
      @NonNull TextView textError, @NonNull Button tryToRefresh) {
    this.rootView = rootView;
    this.emptyListMessage = emptyListMessage;
    this.layoutError = layoutError;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerMessages = recyclerMessages;
    this.textError = textError;
    this.tryToRefresh = tryToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyListMessage;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own view cannot be found
      // that way and is cast directly. A root of another type throws ClassCastException here,
      // before the remaining lookups run.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.recyclerMessages;
      RecyclerView recyclerMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessages == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.tryToRefresh;
      Button tryToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tryToRefresh == null) {
        break missingId;
      }

      return new FragmentMessageListBinding((SwipeRefreshLayout) rootView, emptyListMessage,
          layoutError, swipeRefreshLayout, recyclerMessages, textError, tryToRefresh);
    }
    // Reached only via break; id then holds the first missing id in lookup order. Example: with
    // emptyListMessage, layoutError and recyclerMessages present but textError absent, the message
    // names R.id.textError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
