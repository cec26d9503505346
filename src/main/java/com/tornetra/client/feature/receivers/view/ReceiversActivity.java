/*
 * Shows a searchable list of receivers whose items can be checked, hands user actions to a
 * ReceiversPresenter, and renders state through the ReceiversView callbacks. The view binding is
 * inflated lazily on first use. initViews wires the toolbar, the list, the retry and clear-search
 * clicks and a debounced search stream, and adds every subscription to getDisposables(). Retry,
 * search, selection and the submit menu item map to loadReceiverGroups, searchUsers,
 * updateSelection and submitReceivers. showLoading, showReceivers, onError and hideProgress
 * together decide whether the empty hint, the spinner and the retry layout are visible. The
 * injected collaborators must be assigned before use, because their getters throw when a field is
 * still unset.
 */
package com.tornetra.client.feature.receivers.view;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tree.TreeAdapter;

import app.analytics.AnalyticsScreen;

import com.tornetra.client.base.BaseToolbarActivity;
import com.tornetra.client.feature.receivers.presenter.ReceiversPresenter;
import com.tuyenmonkey.mkloader.MKLoader;

import app.binding.ReceiverActivityBinding;

import app.extensions.ViewUtils;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.RecipientListItem;

import moxy.presenter.InjectPresenter;

import app.navigation.Navigator;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import javax.inject.Provider;

import app.ui.ViewClickObservables;

import ru.tornetra.kursk.R;

import app.rx.SchedulersProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import views.ReceiversView;

/**
 * Also listens to the adapter's checked-state changes through TreeAdapter.SelectionListener.
 */
public final class ReceiversActivity extends BaseToolbarActivity
        implements ReceiversView, TreeAdapter.SelectionListener {

   /**
    * Assigned by the Moxy binder with the instance returned from createPresenter.
    */
   @InjectPresenter public ReceiversPresenter presenter;
   /**
    * These collaborators are assigned from outside this class. Each one is read through a getter
    * that throws UninitializedPropertyAccessException while the field is null.
    */
   public SnackbarDelegate snackbarDelegate;
   public Provider providerPresenter;
   public SchedulersProvider schedulers;
   public TreeAdapter adapterReceiver;
   public Navigator navigator;

   /**
    * The first getValue runs BindingInflater, and later calls return the same binding. NONE mode
    * uses no locking, so the binding must only be read from one thread, as the main-thread view
    * code does.
    */
   public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

   @Override
   public void showMessage(MessageType type, String text) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(text, "text");
      // Throws if snackbarDelegate has not been assigned yet.
      getSnackbarDelegate().show(type, text);
   }

   @Override
   public void onSelectionChanged(String userId, boolean isChecked) {
      Intrinsics.checkNotNullParameter(userId, "id");
      // Passes the adapter's current visible items along with the change, so the presenter gets
      // the list as it is displayed at that moment.
      getPresenter().updateSelection(userId, isChecked, getAdapterReceiver().getVisibleItems());
   }

   @Override
   public Navigator getNavigator() {
      Navigator navigator = this.navigator;
      if (navigator != null) {
         return navigator;
      }
      // This call always throws, so the null return below is never reached. The same pattern
      // guards every injected field.
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      return null;
   }

   @Override
   public void hideProgress() {
      MKLoader progressBar = getBinding().progressBar;
      Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
      // Hides only the spinner and leaves the empty hint and retry layout as they are.
      ViewUtils.setVisible(progressBar, false);
   }

   @Override
   public void initViews() {
      Toolbar customToolbar = this.getBinding().toolbarLayout.customToolbar;
      Intrinsics.checkNotNullExpressionValue(customToolbar, "customToolbar");
      setToolbar(customToolbar);
      String string = this.getString(R.string.to_title);
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
      setToolbarTitle(string);
      RecyclerView recyclerView = getBinding().recyclerView;
      // The layout manager must be set before the list can lay out any rows from the adapter.
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      recyclerView.setAdapter(getAdapterReceiver());

      Button tryToRefresh = getBinding().tryToRefresh;
      Intrinsics.checkNotNullExpressionValue(tryToRefresh, "tryToRefresh");
      Disposable retrySubscription = ViewClickObservables.viewClicks(tryToRefresh)
              .subscribe(o -> handleRetryClick(this, o));
      Intrinsics.checkNotNullExpressionValue(retrySubscription, "subscribe(...)");
      // Adding each subscription to the shared container lets all of them be disposed of together.
      DisposableKt.addTo(retrySubscription, getDisposables());

      ImageView imgClose = this.getBinding().imgClose;
      Intrinsics.checkNotNullExpressionValue(imgClose, "imgClose");
      Disposable closeSubscription = ViewClickObservables.viewClicks(imgClose)
                  .subscribe(o -> ReceiversActivity.clearSearchText(this, o));
      Intrinsics.checkNotNullExpressionValue(closeSubscription, "subscribe(...)");
      DisposableKt.addTo(closeSubscription, getDisposables());
      EditText edSearch = getBinding().edSearch;
      Intrinsics.checkNotNullExpressionValue(edSearch, "edSearch");
      Observable<String> textChanges = ViewClickObservables.textChanges(edSearch);
      // Runs on every text change, before debouncing, so the close icon appears or disappears
      // immediately while typing.
      kotlin.jvm.functions.Function1 clearWatcher = new ClearButtonWatcher();
      // The search runs only after the text has stayed unchanged for 400 ms.
      Observable<String> debounced = textChanges
              .doOnNext(o -> ReceiversActivity.invokeOnChange(clearWatcher, o))
              .debounce(400, TimeUnit.MILLISECONDS)
              .observeOn(getSchedulers().mainThreadScheduler());
      kotlin.jvm.functions.Function1 searchListener = new SearchQueryListener();
      // Typing "a" and then "b" 100 ms later with no further input produces one search, for "ab",
      // 400 ms after the "b". The "a" is never searched on its own.
      Disposable searchSubscription = debounced.subscribe(o -> ReceiversActivity.invokeOnSearch(searchListener, o));
      Intrinsics.checkNotNullExpressionValue(searchSubscription, "subscribe(...)");
      DisposableKt.addTo(searchSubscription, getDisposables());

      // Logs the receivers screen each time initViews runs.
      getAnalytics().logEvent(AnalyticsScreen.RECEIVERS);
      ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(),
            (view, insets) -> applyWindowInsets(this, view, insets));
   }

   @Override
   public void updateReceiverAt(int i, RecipientListItem receiverViewModel) {
      Intrinsics.checkNotNullParameter(receiverViewModel, "receiverViewModel");

      // Replaces a single row in place of a full setItems refresh.
      getAdapterReceiver().updateItem(i, receiverViewModel);
   }

   @Override
   public void showLoading() {
      TextView textEmpty = getBinding().textEmpty;
      Intrinsics.checkNotNullExpressionValue(textEmpty, "textEmpty");
      // Loading hides both the empty hint and the retry layout, so only the spinner shows.
      ViewUtils.setVisible(textEmpty, false);

      MKLoader progressBar = getBinding().progressBar;
      Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
      ViewUtils.setVisible(progressBar, true);

      LinearLayout layoutRetry = getBinding().layoutRetry;
      Intrinsics.checkNotNullExpressionValue(layoutRetry, "layoutRetry");
      ViewUtils.setVisible(layoutRetry, false);
   }

   public final TreeAdapter getAdapterReceiver() {
      TreeAdapter adapterReceiver = this.adapterReceiver;
      if (adapterReceiver != null) {
         return adapterReceiver;
      }
      Intrinsics.throwUninitializedPropertyAccessException("adapterReceiver");
      return null;
   }

   @Override
   public ReceiverActivityBinding getBinding() {
      // The first call here inflates the layout through the lazy holder.
      return (ReceiverActivityBinding) this.binding.getValue();
   }

   public final ReceiversPresenter getPresenter() {
      ReceiversPresenter presenter = this.presenter;
      if (presenter != null) {
         return presenter;
      }
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      return null;
   }

   public final Provider getProviderPresenter() {
      Provider providerPresenter = this.providerPresenter;
      if (providerPresenter != null) {
         return providerPresenter;
      }
      Intrinsics.throwUninitializedPropertyAccessException("providerPresenter");
      return null;
   }

   @Override
   public void showReceivers(List list) {
      Intrinsics.checkNotNullParameter(list, "list");
      // While the retry layout is showing, the empty hint is left as it is, so
      // the two never appear together. Otherwise the hint shows exactly when the list is empty.
      if (getBinding().layoutRetry.getVisibility() != View.VISIBLE) {
         TextView textEmpty = getBinding().textEmpty;
         Intrinsics.checkNotNullExpressionValue(textEmpty, "textEmpty");
         ViewUtils.setVisible(textEmpty, list.isEmpty());
      }
      // The adapter receives the list even while the retry layout hides the empty hint.
      getAdapterReceiver().setItems(list);
   }

   public final SchedulersProvider getSchedulers() {
      SchedulersProvider schedulers = this.schedulers;
      if (schedulers != null) {
         return schedulers;
      }
      Intrinsics.throwUninitializedPropertyAccessException("schedulers");
      return null;
   }

   public final SnackbarDelegate getSnackbarDelegate() {
      SnackbarDelegate snackbarDelegate = this.snackbarDelegate;
      if (snackbarDelegate != null) {
         return snackbarDelegate;
      }
      Intrinsics.throwUninitializedPropertyAccessException("snackbarDelegate");
      return null;
   }

   /**
    * Called through the Moxy binder whenever Moxy needs a presenter for this activity.
    */
   public final ReceiversPresenter createPresenter() {
      Object presenter = this.getProviderPresenter().get();
      Intrinsics.checkNotNullExpressionValue(presenter, "get(...)");
      // The cast throws ClassCastException if the provider yields a different type.
      return (ReceiversPresenter)presenter;
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_receiver, menu);
      if (menu != null) {
         // If the menu or the submit item is missing, no click subscription is made and the menu
         // still shows.
         MenuItem item = menu.findItem(R.id.action_submit);
         if (item != null) {
            Observable<Object> menuClicks = ViewClickObservables.menuItemClicks(item);
            if (menuClicks != null) {
                // Submit clicks ask the presenter to submit the current receivers.
                Disposable subscription = menuClicks.subscribe(o -> ReceiversActivity.handleSubmit(ReceiversActivity.this, o));
                if (subscription != null)
                  DisposableKt.addTo(subscription, getDisposables());
              }
        }
      }
      // Returning true makes Android display the inflated menu.
      return true;
   }

   @Override
   public void onError() {
      TextView textEmpty = getBinding().textEmpty;
      Intrinsics.checkNotNullExpressionValue(textEmpty, "textEmpty");
      // Clears the empty hint so it never appears next to the retry layout.
      ViewUtils.setVisible(textEmpty, false);

      LinearLayout layoutRetry = getBinding().layoutRetry;
      Intrinsics.checkNotNullExpressionValue(layoutRetry, "layoutRetry");
      // Retry is shown only when the list has nothing visible. If rows are already on screen, they
      // stay in view and the retry layout stays hidden.
      ViewUtils.setVisible(layoutRetry, getAdapterReceiver().hasNoVisibleItems());
   }

   /**
    * Forwards each raw text value to the clear-button watcher. A null function fails the parameter
    * check.
    */
   public static final void invokeOnChange(kotlin.jvm.functions.Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * Forwards each debounced query to the search listener.
    */
   public static final void invokeOnSearch(kotlin.jvm.functions.Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   // Pads the toolbar, the root and the list by the system bar and display cutout insets.
   public static final WindowInsetsCompat applyWindowInsets(ReceiversActivity this$0, View v, WindowInsetsCompat insets) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(insets, "insets");
      // Requesting both types gives, for each side, the larger of the two insets. For example, a
      // 24 px status bar with a 32 px cutout gives a top of 32.
      Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
      Intrinsics.checkNotNullExpressionValue(bars, "getInsets(...)");
      View customToolbar = this$0.getBinding().toolbarLayout.customToolbar;
      Intrinsics.checkNotNullExpressionValue(customToolbar, "customToolbar");
      // Only the toolbar's top padding changes, so its content sits below the status bar or
      // cutout.
      customToolbar.setPadding(customToolbar.getPaddingLeft(), bars.top, customToolbar.getPaddingRight(), customToolbar.getPaddingBottom());
      View root = this$0.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      // Side insets go on the root, which keeps its own top and bottom padding.
      root.setPadding(bars.left, root.getPaddingTop(), bars.right, root.getPaddingBottom());
      View recyclerView = this$0.getBinding().recyclerView;
      Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
      // Bottom padding lets the last rows scroll clear of the navigation bar.
      recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bars.bottom);
      // Returning CONSUMED stops the insets from being passed on to child views, so they are not
      // applied twice.
      return WindowInsetsCompat.CONSUMED;
   }

   public static final void clearSearchText(ReceiversActivity this$0, Object it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getBinding().edSearch.setText("");
   }

   public static final void handleRetryClick(ReceiversActivity this$0, Object it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Re-runs the full group load, not only the current search.
      this$0.getPresenter().loadReceiverGroups();
   }

   /**
    * Sends each settled search query to the presenter.
    */
   private final class SearchQueryListener extends Lambda implements kotlin.jvm.functions.Function1 {
      public final void update(String query) {
         ReceiversActivity.this.getPresenter().searchUsers(query.toString());
      }

      public Object invoke(Object value) {
         // The stream is typed as String, so this cast always matches the values it emits.
         update((String)value);
         // Function1 must return a value, and Unit stands for none.
         return Unit.INSTANCE;
      }

      SearchQueryListener() {
         super(1);
      }
   }

   /**
    * Shows the close icon only while the search field has text. For example, "" hides it and "a"
    * shows it.
    */
   private final class ClearButtonWatcher extends Lambda implements kotlin.jvm.functions.Function1 {
      public final void update(String text) {
         ImageView imgClose = ReceiversActivity.this.getBinding().imgClose;

         Intrinsics.checkNotNullExpressionValue(imgClose, "imgClose");
         // Throws if the stream ever delivers null.
         Intrinsics.checkNotNull(text);
         ViewUtils.setVisible(imgClose, text.length() > 0);
      }

      @Override
      public Object invoke(Object value) {
         update((String) value);
         return Unit.INSTANCE;
      }

      ClearButtonWatcher() {
         super(1);
      }
   }

   /**
    * Triggered by the submit menu item subscribed in onCreateOptionsMenu.
    */
   public static final void handleSubmit(ReceiversActivity this$0, Object it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getPresenter().submitReceivers();
   }

}
