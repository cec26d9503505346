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

import auth.AuthMethod;

import com.tornetra.client.base.BaseToolbarActivity;
import com.tornetra.client.feature.receivers.presenter.ReceiversPresenter;
import com.tuyenmonkey.mkloader.MKLoader;

import app.binding.ReceiverActivityBinding;

import extensions.ViewExtensions;

import g0.b_2;

import ge.l_2;
import ge.m_2;

import io.reactivex.o_2;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.List;
import java.util.concurrent.TimeUnit;

import models.RecipientListItem;

import moxy.presenter.InjectPresenter;

import navigation.Navigator;

import p0.d1_2;
import p0.r0_2;

import rd.a_2;

import app.ui.ViewClickObservables;

import ru.tornetra.kursk.R;

import rx.Analytics;

import sd.f_2;
import sd.g_2;
import sd.h_2;
import sd.s_2;

import snackbar.MessageType;
import snackbar.SnackbarDelegate;

import views.ReceiversView;

/**
 * Receivers screen that shows a tree of receiver groups. ReceiversPresenter drives every view
 * state through the ReceiversView callbacks. Tree selection changes go back to it through
 * onSelectionChanged.
 */
public final class ReceiversActivity extends BaseToolbarActivity
        implements ReceiversView, TreeAdapter.SelectionListener {

   @InjectPresenter public ReceiversPresenter presenter;
   public SnackbarDelegate snackbarDelegate;
   public a_2 providerPresenter;
   public Analytics schedulers;
   public TreeAdapter adapterReceiver;
   public Navigator navigator;

   /**
    * Built from a BindingInflater bound to this activity. getBinding casts the stored value to
    * ReceiverActivityBinding.
    */
   public final f_2 binding = g_2.b(h_2.NONE, new BindingInflater(this));

   @Override
   public void showSnackbar(MessageType type, String text) {
      l_2.f(type, "type");
      l_2.f(text, "text");
      getSnackbarDelegate().show(type, text);
   }

   @Override
   public void onSelectionChanged(String groupId, boolean isChecked) {
      l_2.f(groupId, "id");
      // Sends the adapter's currently visible items with the change, so the presenter works on the
      // list as it is shown right now.
      getPresenter().updateSelection(groupId, isChecked, getAdapterReceiver().getVisibleItems());
   }

   @Override
   public Navigator getNavigator() {
      Navigator navigator = this.navigator;
      if (navigator != null) {
         return navigator;
      }
      l_2.w("navigator");
      return null;
   }

   @Override
   public void hideProgress() {
      MKLoader progressBar = getBinding().progressBar;
      l_2.e(progressBar, "progressBar");
      ViewExtensions.setVisible(progressBar, false);
   }

   @Override
   public void initViews() {
      Toolbar customToolbar = this.getBinding().toolbarLayout.customToolbar;
      l_2.e(customToolbar, "customToolbar");
      setupToolbar(customToolbar);
      String string = this.getString(R.string.to_title);
      l_2.e(string, "getString(...)");
      setToolbarTitle(string);
      RecyclerView recyclerView = getBinding().recyclerView;
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      recyclerView.setAdapter(getAdapterReceiver());

      Button tryToRefresh = getBinding().tryToRefresh;
      l_2.e(tryToRefresh, "tryToRefresh");
      Disposable retrySubscription = ViewClickObservables.viewClicks(tryToRefresh)
              .subscribe(o -> handleRetryClick(this, o));
      l_2.e(retrySubscription, "subscribe(...)");
      // All subscriptions go into getDisposables, so they live exactly as long as that container.
      DisposableKt.addTo(retrySubscription, getDisposables());

      ImageView imgClose = this.getBinding().imgClose;
      l_2.e(imgClose, "imgClose");
      Disposable closeSubscription = ViewClickObservables.viewClicks(imgClose)
                  .subscribe(o -> ReceiversActivity.clearSearchText(this, o));
      l_2.e(closeSubscription, "subscribe(...)");
      DisposableKt.addTo(closeSubscription, getDisposables());
      EditText edSearch = getBinding().edSearch;
      l_2.e(edSearch, "edSearch");
      o_2<String> textChanges = ViewClickObservables.textChanges(edSearch);
      fe.l_2 clearWatcher = new ClearButtonWatcher();
      // The search runs only after the text has stayed unchanged for 400 ms.
      o_2<String> debounced = textChanges
              .j(o -> ReceiversActivity.invokeOnChange(clearWatcher, o))
              .c(400, TimeUnit.MILLISECONDS)
              .x(getSchedulers().ui());
      fe.l_2 searchListener = new SearchQueryListener();
      Disposable searchSubscription = debounced.subscribe(o -> ReceiversActivity.invokeOnSearch(searchListener, o));
      l_2.e(searchSubscription, "subscribe(...)");
      DisposableKt.addTo(searchSubscription, getDisposables());

      getAnalytics().logEvent(AuthMethod.RECEIVERS);
      r0_2.F0(getBinding().b(),
            (view, insets) -> applyWindowInsets(this, view, insets));
   }

   @Override
   public void updateReceiverAt(int i, RecipientListItem receiverViewModel) {
      l_2.f(receiverViewModel, "receiverViewModel");

      getAdapterReceiver().updateItem(i, receiverViewModel);
   }

   @Override
   public void showLoading() {
      TextView textEmpty = getBinding().textEmpty;
      l_2.e(textEmpty, "textEmpty");
      ViewExtensions.setVisible(textEmpty, false);

      MKLoader progressBar = getBinding().progressBar;
      l_2.e(progressBar, "progressBar");
      ViewExtensions.setVisible(progressBar, true);

      LinearLayout layoutRetry = getBinding().layoutRetry;
      l_2.e(layoutRetry, "layoutRetry");
      ViewExtensions.setVisible(layoutRetry, false);
   }

   public final TreeAdapter getAdapterReceiver() {
      TreeAdapter adapterReceiver = this.adapterReceiver;
      if (adapterReceiver != null) {
         return adapterReceiver;
      }
      l_2.w("adapterReceiver");
      return null;
   }

   @Override
   public ReceiverActivityBinding getBinding() {
      return (ReceiverActivityBinding) this.binding.getValue();
   }

   public final ReceiversPresenter getPresenter() {
      ReceiversPresenter presenter = this.presenter;
      if (presenter != null) {
         return presenter;
      }
      l_2.w("presenter");
      return null;
   }

   public final a_2 getProviderPresenter() {
      a_2 providerPresenter = this.providerPresenter;
      if (providerPresenter != null) {
         return providerPresenter;
      }
      l_2.w("providerPresenter");
      return null;
   }

   @Override
   public void showReceivers(List list) {
      l_2.f(list, "list");
      // 0 is View.VISIBLE. While the retry layout is showing, the empty hint is left as it is, so
      // the two never appear together. Otherwise the hint shows exactly when the list is empty.
      if (getBinding().layoutRetry.getVisibility() != 0) {
         TextView textEmpty = getBinding().textEmpty;
         l_2.e(textEmpty, "textEmpty");
         ViewExtensions.setVisible(textEmpty, list.isEmpty());
      }
      // Items are replaced even while the retry layout is visible.
      getAdapterReceiver().setItems(list);
   }

   public final Analytics getSchedulers() {
      Analytics schedulers = this.schedulers;
      if (schedulers != null) {
         return schedulers;
      }
      l_2.w("schedulers");
      return null;
   }

   public final SnackbarDelegate getSnackbarDelegate() {
      SnackbarDelegate snackbarDelegate = this.snackbarDelegate;
      if (snackbarDelegate != null) {
         return snackbarDelegate;
      }
      l_2.w("snackbarDelegate");
      return null;
   }

   public final ReceiversPresenter createPresenter() {
      // Moxy calls this through the binder's providePresenter, so the presenter instance always
      // comes from providerPresenter.
      Object presenter = this.getProviderPresenter().get();
      l_2.e(presenter, "get(...)");
      return (ReceiversPresenter)presenter;
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_receiver, menu);
      if (menu != null) {
         MenuItem item = menu.findItem(R.id.action_submit);
         if (item != null) {
            o_2<Object> menuClicks = ViewClickObservables.menuItemClicks(item);
            if (menuClicks != null) {
                Disposable subscription = menuClicks.subscribe(o -> ReceiversActivity.handleSubmit(ReceiversActivity.this, o));
                if (subscription != null)
                  DisposableKt.addTo(subscription, getDisposables());
              }
        }
      }
      // Returning true keeps the inflated menu, including the submit action, visible.
      return true;
   }

   @Override
   public void showErrorState() {
      TextView textEmpty = getBinding().textEmpty;
      l_2.e(textEmpty, "textEmpty");
      ViewExtensions.setVisible(textEmpty, false);

      LinearLayout layoutRetry = getBinding().layoutRetry;
      l_2.e(layoutRetry, "layoutRetry");
      // Retry appears only if nothing is visible. A failed reload over an existing list leaves the
      // list shown and hides both the hint and retry.
      ViewExtensions.setVisible(layoutRetry, getAdapterReceiver().hasNoVisibleItems());
   }

   public static final void invokeOnChange(fe.l_2 function, Object value) {
      l_2.f(function, "$tmp0");
      function.invoke(value);
   }

   public static final void invokeOnSearch(fe.l_2 function, Object value) {
      l_2.f(function, "$tmp0");
      function.invoke(value);
   }

   // Pads the toolbar, the root and the list by the system bar and display cutout insets.
   public static final d1_2 applyWindowInsets(ReceiversActivity this$0, View v, d1_2 insets) {
      l_2.f(this$0, "this$0");
      l_2.f(v, "v");
      l_2.f(insets, "insets");
      b_2 bars = insets.f(d1_2.m_2.d() | d1_2.m_2.a());
      l_2.e(bars, "getInsets(...)");
      View customToolbar = this$0.getBinding().toolbarLayout.customToolbar;
      l_2.e(customToolbar, "customToolbar");
      // This replaces the toolbar's top padding rather than adding to it. For example, a top inset
      // of 24 px sets the top padding to 24 px, whatever it was in the layout.
      customToolbar.setPadding(customToolbar.getPaddingLeft(), bars.b, customToolbar.getPaddingRight(), customToolbar.getPaddingBottom());
      View root = this$0.getBinding().b();
      l_2.e(root, "getRoot(...)");
      // Only the left and right insets go on the root. Its top and bottom padding are kept.
      root.setPadding(bars.a, root.getPaddingTop(), bars.c, root.getPaddingBottom());
      View recyclerView = this$0.getBinding().recyclerView;
      l_2.e(recyclerView, "recyclerView");
      // The bottom inset pads the list itself, so the last rows can scroll clear of the bottom
      // bar.
      recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bars.d);
      return d1_2.b;
   }

   public static final void clearSearchText(ReceiversActivity this$0, Object it) {
      l_2.f(this$0, "this$0");
      this$0.getBinding().edSearch.setText("");
   }

   public static final void handleRetryClick(ReceiversActivity this$0, Object it) {
      l_2.f(this$0, "this$0");
      // Retry reloads the groups from scratch. showLoading hides the retry layout again.
      this$0.getPresenter().loadReceiverGroups();
   }

   private final class SearchQueryListener extends m_2 implements fe.l_2 {
      public final void update(String query) {
         ReceiversActivity.this.getPresenter().searchUsers(query.toString());
      }

      public Object invoke(Object value) {
         update((String)value);
         return s_2.a;
      }

      SearchQueryListener() {
         super(1);
      }
   }

   private final class ClearButtonWatcher extends m_2 implements fe.l_2 {
      public final void update(String text) {
         ImageView imgClose = ReceiversActivity.this.getBinding().imgClose;

         l_2.e(imgClose, "imgClose");
         l_2.c(text);
         // The close button shows only while the field holds at least one character.
         ViewExtensions.setVisible(imgClose, text.length() > 0);
      }

      @Override
      public Object invoke(Object value) {
         update((String) value);
         return s_2.a;
      }

      ClearButtonWatcher() {
         super(1);
      }
   }

   public static final void handleSubmit(ReceiversActivity this$0, Object it) {
      l_2.f(this$0, "this$0");
      // The submit menu action hands the current selection over to the presenter.
      this$0.getPresenter().submitReceivers();
   }

}
