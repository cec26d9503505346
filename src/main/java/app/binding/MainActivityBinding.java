/*
 * Gives typed access to the main screen layout, R.layout.activity_main: a DrawerLayout root, a
 * NavigationView, a FrameLayout container, layouts, images and badge TextViews, filler views, and
 * two included sub-layouts exposed as nested bindings. inflate builds the tree and hands its root
 * to bind. bind resolves each child by id in a fixed order, reuses the root itself as
 * drawerLayout, and passes the views found for the two includes to DrawerViewLayoutBinding.bind
 * and ToolbarBinding.bind. It constructs the instance only after every lookup succeeds. A missing
 * id stops the sequence at that point and throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import ru.tornetra.kursk.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final View bottomFiller;

  /**
   * When built by bind, this is the same object as rootView, since bind supplies the root for
   * both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Stored as a nested binding, not a View, so the drawer sub-layout's children are reached
   * through its fields.
   */
  @NonNull
  public final DrawerViewLayoutBinding drawerViewLayout;

  @NonNull
  public final ImageView imageAnnouncements;

  @NonNull
  public final ImageView imageDiary;

  @NonNull
  public final ImageView imageDrawer;

  @NonNull
  public final ImageView imageMarks;

  @NonNull
  public final ImageView imageMessages;

  @NonNull
  public final ConstraintLayout layoutAnnouncements;

  @NonNull
  public final ConstraintLayout layoutJournal;

  @NonNull
  public final ConstraintLayout layoutMarks;

  @NonNull
  public final ConstraintLayout layoutMessages;

  @NonNull
  public final FrameLayout mainFragmentsContainer;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView textBadgeAnnouncements;

  @NonNull
  public final TextView textBadgeDiary;

  @NonNull
  public final TextView textBadgeMarks;

  @NonNull
  public final TextView textBadgeMessages;

  /**
   * Also a nested binding; the toolbar's own views live behind ToolbarBinding's fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final View topFiller;

  /**
   * Arguments are stored unchecked and in this exact order; with over twenty parameters, many of
   * the same type, swapped arguments compile silently, so new call sites should go through bind.
   */
  public MainActivityBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout bottomBarLayout,
      @NonNull View bottomFiller, @NonNull DrawerLayout drawerLayout,
      @NonNull DrawerViewLayoutBinding drawerViewLayout, @NonNull ImageView imageAnnouncements,
      @NonNull ImageView imageDiary, @NonNull ImageView imageDrawer,
      @NonNull ImageView imageMarks, @NonNull ImageView imageMessages,
      @NonNull ConstraintLayout layoutAnnouncements, @NonNull ConstraintLayout layoutJournal,
      @NonNull ConstraintLayout layoutMarks, @NonNull ConstraintLayout layoutMessages,
      @NonNull FrameLayout mainFragmentsContainer, @NonNull LinearLayout mainLayout,
      @NonNull NavigationView navView, @NonNull TextView textBadgeAnnouncements,
      @NonNull TextView textBadgeDiary, @NonNull TextView textBadgeMarks,
      @NonNull TextView textBadgeMessages, @NonNull ToolbarBinding toolbarLayout,
      @NonNull View topFiller) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomFiller = bottomFiller;
    this.drawerLayout = drawerLayout;
    this.drawerViewLayout = drawerViewLayout;
    this.imageAnnouncements = imageAnnouncements;
    this.imageDiary = imageDiary;
    this.imageDrawer = imageDrawer;
    this.imageMarks = imageMarks;
    this.imageMessages = imageMessages;
    this.layoutAnnouncements = layoutAnnouncements;
    this.layoutJournal = layoutJournal;
    this.layoutMarks = layoutMarks;
    this.layoutMessages = layoutMessages;
    this.mainFragmentsContainer = mainFragmentsContainer;
    this.mainLayout = mainLayout;
    this.navView = navView;
    this.textBadgeAnnouncements = textBadgeAnnouncements;
    this.textBadgeDiary = textBadgeDiary;
    this.textBadgeMarks = textBadgeMarks;
    this.textBadgeMessages = textBadgeMessages;
    this.toolbarLayout = toolbarLayout;
    this.topFiller = topFiller;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the DrawerLayout root that bind casts,
    // while parent, if given, supplies its layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: id is updated before every lookup, so breaking out leaves it naming the
    // first view that could not be found.
    missingId: {
      id = R.id.bottomBarLayout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomFiller;
      View bottomFiller = ViewBindings.findChildViewById(rootView, id);
      if (bottomFiller == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root's own view is taken by
      // casting. A non-DrawerLayout root throws ClassCastException here, before the later lookups
      // run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerViewLayout;
      View drawerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerViewLayout == null) {
        break missingId;
      }
      // The found view is the root handed to DrawerViewLayoutBinding.bind; the resulting binding
      // replaces the raw view in the instance.
      DrawerViewLayoutBinding binding_drawerViewLayout = DrawerViewLayoutBinding.bind(drawerViewLayout);

      id = R.id.imageAnnouncements;
      ImageView imageAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (imageAnnouncements == null) {
        break missingId;
      }

      id = R.id.imageDiary;
      ImageView imageDiary = ViewBindings.findChildViewById(rootView, id);
      if (imageDiary == null) {
        break missingId;
      }

      id = R.id.imageDrawer;
      ImageView imageDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawer == null) {
        break missingId;
      }

      id = R.id.imageMarks;
      ImageView imageMarks = ViewBindings.findChildViewById(rootView, id);
      if (imageMarks == null) {
        break missingId;
      }

      id = R.id.imageMessages;
      ImageView imageMessages = ViewBindings.findChildViewById(rootView, id);
      if (imageMessages == null) {
        break missingId;
      }

      id = R.id.layoutAnnouncements;
      ConstraintLayout layoutAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnnouncements == null) {
        break missingId;
      }

      id = R.id.layoutJournal;
      ConstraintLayout layoutJournal = ViewBindings.findChildViewById(rootView, id);
      if (layoutJournal == null) {
        break missingId;
      }

      id = R.id.layoutMarks;
      ConstraintLayout layoutMarks = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarks == null) {
        break missingId;
      }

      id = R.id.layoutMessages;
      ConstraintLayout layoutMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessages == null) {
        break missingId;
      }

      id = R.id.mainFragmentsContainer;
      FrameLayout mainFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.textBadgeAnnouncements;
      TextView textBadgeAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (textBadgeAnnouncements == null) {
        break missingId;
      }

      id = R.id.textBadgeDiary;
      TextView textBadgeDiary = ViewBindings.findChildViewById(rootView, id);
      if (textBadgeDiary == null) {
        break missingId;
      }

      id = R.id.textBadgeMarks;
      TextView textBadgeMarks = ViewBindings.findChildViewById(rootView, id);
      if (textBadgeMarks == null) {
        break missingId;
      }

      id = R.id.textBadgeMessages;
      TextView textBadgeMessages = ViewBindings.findChildViewById(rootView, id);
      if (textBadgeMessages == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same pattern as the drawer include: the view under R.id.toolbarLayout is turned into a
      // ToolbarBinding, and that binding is what gets stored.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // topFiller is checked after both nested binds, so a missing topFiller is reported only
      // after those binds have already run.
      id = R.id.topFiller;
      View topFiller = ViewBindings.findChildViewById(rootView, id);
      if (topFiller == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so rootView and drawerLayout refer to one
      // view.
      return new MainActivityBinding((DrawerLayout) rootView, bottomBarLayout, bottomFiller,
          drawerLayout, binding_drawerViewLayout, imageAnnouncements, imageDiary, imageDrawer,
          imageMarks, imageMessages, layoutAnnouncements, layoutJournal, layoutMarks,
          layoutMessages, mainFragmentsContainer, mainLayout, navView, textBadgeAnnouncements,
          textBadgeDiary, textBadgeMarks, textBadgeMessages, binding_toolbarLayout, topFiller);
    }
    // Reached only through a break. Example: if mainLayout is absent but every earlier view
    // exists, id stays R.id.mainLayout and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
