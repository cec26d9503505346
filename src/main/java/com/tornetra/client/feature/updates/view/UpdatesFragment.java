/*
 * Shows the list of updates for the student picked in a spinner and passes user actions on to the
 * presenter. Swipe-to-refresh and spinner changes call refreshUpdates, the refresh button, retry
 * and reload call loadUpdates, and the pay button calls openPaymentPage. The presenter answers
 * through the view callbacks, which toggle the refresh indicator, the adapter's progress, retry
 * and error rows, and the empty, error and pay-error layouts. The adapter, the delegates and the
 * presenter provider must be assigned before the view is created, because their getters throw
 * while a field is still null. Every click, selection and timer subscription is added to the base
 * fragment's disposables.
 */
package com.tornetra.client.feature.updates.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsScreen;

import app.base.BaseFragment;

import com.tornetra.client.feature.updates.presenter.UpdatesPresenter;



import app.ui.ViewClickObservables;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import moxy.presenter.InjectPresenter;

import ru.tornetra.kursk.R;

import paging.PagedView;
import paging.UpdatesAdapter;

import presentation.UpdatesView;

import scroll.ScrollDelegate;

import spinner.StudentsSpinnerAdapter;

import app.binding.UpdatesBinding;

import kotlin.collections.CollectionsKt;

import app.extensions.SpinnerUtils;
import app.extensions.ViewUtils;

public final class UpdatesFragment extends BaseFragment implements UpdatesView, PagedView {

    public static final Companion Companion = new Companion();

    /**
     * Inflated through BindingFactory on the first getBinding call and reused after that. The NONE
     * mode does no locking, so that first access is not guarded against other threads.
     */
    public final Lazy<UpdatesBinding> binding = LazyKt.lazy(LazyThreadSafetyMode.NONE,  new BindingFactory(this));
    /**
     * Last spinner position chosen or restored. The value -1 means there is none yet, so
     * showStudents falls back to the presenter's active position.
     */
    public int studentPosition = -1;

    public static final class Companion {
        private Companion() {
        }
    }

    public UpdatesFragment() {
        super();
    }

    @InjectPresenter
    public UpdatesPresenter presenter;

    /**
     * Returns the adapter, or throws an uninitialized-property exception when the field is null;
     * the null return after the throw is never reached.
     */
    public final UpdatesAdapter getAdapter() {
        UpdatesAdapter updatesAdapter = this.adapter;
        if (updatesAdapter != null) {
            return updatesAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            return null;
        }
    }

    public UpdatesAdapter adapter;

    public ScrollDelegate scrollDelegate;

    public StudentsSpinnerAdapter studentsSpinnerAdapter;

    public SnackbarDelegate snackbarDelegate;

    public javax.inject.Provider providerPresenter;

    @Override
    public int getTitleRes() {
        return R.string.updates;
    }

    @Override
    public UpdatesBinding getBinding() {
        return this.binding.getValue();
    }

    /**
     * Uses the same throw-on-null pattern as getAdapter; the presenter binder assigns the field
     * itself.
     */
    public final UpdatesPresenter getPresenter() {
        UpdatesPresenter updatesPresenter = this.presenter;
        if (updatesPresenter != null) {
            return updatesPresenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            return null;
        }
    }

    public final javax.inject.Provider getProviderPresenter() {
        javax.inject.Provider presenterProvider = this.providerPresenter;
        if (presenterProvider != null) {
            return presenterProvider;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("providerPresenter");
            return null;
        }
    }

    public final ScrollDelegate getScrollDelegate() {
        ScrollDelegate scrollDelegate = this.scrollDelegate;
        if (scrollDelegate != null) {
            return scrollDelegate;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("scrollDelegate");
            return null;
        }
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        SnackbarDelegate snackbarDelegate = this.snackbarDelegate;
        if (snackbarDelegate != null) {
            return snackbarDelegate;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("snackbarDelegate");
            return null;
        }
    }

    public final StudentsSpinnerAdapter getStudentsSpinnerAdapter() {
        StudentsSpinnerAdapter studentsSpinnerAdapter = this.studentsSpinnerAdapter;
        if (studentsSpinnerAdapter != null) {
            return studentsSpinnerAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("studentsSpinnerAdapter");
            return null;
        }
    }

    /**
     * The presenter binder calls this when it needs a presenter. Each call asks the provider for
     * an instance, so the provider must be set before the binder runs.
     */
    public final UpdatesPresenter createPresenter() {
        javax.inject.Provider provider = getProviderPresenter();
        UpdatesPresenter updatesPresenter = (UpdatesPresenter) provider.get();
        return updatesPresenter;
    }

    @Override
    public void hideRefreshing() {
        // Stops both loading indicators, since showLoading starts either the swipe indicator
        // (empty list) or the adapter's progress row (list with data).
        getBinding().swipeRefresh.setRefreshing(false);
        getAdapter().hideProgress();
    }

    @Override
    public void hideScroll() {
        getScrollDelegate().hide();
    }

    @Override
    public void scrollToTop() {
        getScrollDelegate().scrollToTop(getBinding().recyclerUpdates);
    }

    @Override
    public void scheduleScroll() {
        // The scroll delegate update runs in the tick callback, on the main thread, rather than at
        // once, and its subscription joins the fragment's disposables
        this.getDisposables().add(Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
            UpdatesFragment.this.getScrollDelegate().update(getBinding().recyclerUpdates, false);
        }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment keeps the student choice; onViewCreated reads it back,
        // with 0 as the default.
        outState.putInt("STUDENT_POSITION_SPINNER", this.studentPosition);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final UpdatesBinding binding = this.getBinding();
        binding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.refreshProgressBackground);
        binding.swipeRefresh.setColorSchemeResources(R.color.refreshProgress);
        // A pull-to-refresh calls refreshUpdates, whereas the refresh button below calls
        // loadUpdates.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            UpdatesFragment.this.getPresenter().refreshUpdates();
        });
        final RecyclerView recyclerUpdates = binding.recyclerUpdates;
        recyclerUpdates.setLayoutManager(new LinearLayoutManager(recyclerUpdates.getContext()));
        // getAdapter throws here if the adapter field was not set before the view was created.
        recyclerUpdates.setAdapter(this.getAdapter());
        Button buttonRefresh = binding.buttonRefresh;
        Disposable disposable = ViewClickObservables.viewClicks(buttonRefresh).subscribe(it -> {
            UpdatesFragment.this.getPresenter().loadUpdates();
        });
        CompositeDisposable compositeDisposable = this.getDisposables();
        DisposableKt.addTo(disposable, compositeDisposable);
        Button buttonPay = binding.buttonPay;

        disposable = ViewClickObservables.viewClicks(buttonPay).subscribe(it -> {
            UpdatesFragment.this.getPresenter().openPaymentPage();
        });
        compositeDisposable = this.getDisposables();
        DisposableKt.addTo(disposable, compositeDisposable);
        this.getBinding().layoutStudents.spStudents.setAdapter(this.getStudentsSpinnerAdapter());

        // Only a selection other than the remembered one is stored and passed to the presenter
        Observable<Integer> selections = ViewClickObservables.spinnerSelections(this.getBinding().layoutStudents.spStudents).filter(it -> {
            return UpdatesFragment.this.studentPosition != it;
        }).doOnNext(it -> {
            UpdatesFragment.this.studentPosition = it;
        }).doOnNext(itemPosition -> {
            UpdatesFragment.this.getPresenter().selectStudent(itemPosition);
        });

        // Example: with studentPosition 2, a selection of 2 is dropped. A selection of 3 stores 3,
        // calls selectStudent(3) and then refreshUpdates, in that order, because the doOnNext
        // steps run before the subscriber.
        disposable = selections.subscribe(it -> {
            UpdatesFragment.this.getPresenter().refreshUpdates();
        });

        compositeDisposable = this.getDisposables();
        DisposableKt.addTo(disposable, compositeDisposable);
        // The restore runs after the selection subscription is set up. A bundle without the key
        // yields 0 rather than the -1 sentinel.
        if (savedInstanceState != null) {
            this.studentPosition = savedInstanceState.getInt("STUDENT_POSITION_SPINNER", 0);
        }

        RecyclerView recyclerStudentsList = getBinding().recyclerUpdates;
        // Updates the scroll delegate for the list at once, whereas scheduleScroll does the same
        // after a 400 ms delay.
        this.getScrollDelegate().update(recyclerStudentsList, false);
        this.getAnalytics().logEvent(AnalyticsScreen.UPDATES);

    }

    @Override
    public void onError() {
        this.getAdapter().hideProgress();
        // With an empty adapter the retry row is hidden; otherwise the adapter shows its error
        // row. The full-screen error layout appears only when the adapter holds no data, and the
        // pay error is always hidden here.
        if (getAdapter().isEmpty()) {
            getAdapter().hideRetry();
        } else {
            getAdapter().showError();
        }

        ViewUtils.setVisible(getBinding().layoutError, getAdapter().getDataSize() == 0);
        ViewUtils.setVisible(getBinding().layoutPayError, false);
    }

    @Override
    public void showLoading() {
        this.getAdapter().hideRetry();
        ViewUtils.setVisible(getBinding().textEmpty, false);
        ViewUtils.setVisible(getBinding().layoutError, false);
        // An empty list uses the swipe indicator, and a list with data uses the adapter's progress
        // row; hideRefreshing clears both.
        if (getAdapter().isEmpty()) {
            getBinding().swipeRefresh.setRefreshing(true);
        } else {
            getAdapter().showProgress();
        }
    }

    @Override
    public void showStudents(List students, int activePosition) {
        getStudentsSpinnerAdapter().setItems(students);
        AppCompatSpinner spStudents = getBinding().layoutStudents.spStudents;
        SpinnerUtils.setItemCount(spStudents, getStudentsSpinnerAdapter().getCount());
        // Without a stored choice the presenter's activePosition is selected; otherwise the
        // remembered position wins. For example, a restored position of 1 selects index 1 even
        // when activePosition is 0.
        if (this.studentPosition == -1) {
            AppCompatSpinner spinner = getBinding().layoutStudents.spStudents;
            SpinnerUtils.setSelection(spinner, activePosition, false);
        } else {
            AppCompatSpinner spinner = getBinding().layoutStudents.spStudents;
            SpinnerUtils.setSelection(spinner, this.studentPosition, false);
        }

    }

    @Override
    public void showUpdates(List data) {
        ViewUtils.setVisible(getBinding().layoutPayError, false);
        UpdatesAdapter adapter = this.getAdapter();
        // The data is copied into a mutable list before it goes to the adapter. The empty text is
        // only ever shown here, never hidden, so only showLoading and showPayError hide it again.
        adapter.setItems(CollectionsKt.toMutableList((Collection) data));
        if (getAdapter().isEmpty()) {
            ViewUtils.setVisible(getBinding().textEmpty, true);
        }

    }

    @Override
    public void showRetry() {
        this.getAdapter().showRetry();
    }

    /**
     * Hides the empty text and the general error so only the pay error is visible; onError and
     * showUpdates hide it again
     */
    @Override
    public void showPayError() {
        ViewUtils.setVisible(getBinding().textEmpty, false);
        ViewUtils.setVisible(getBinding().layoutError, false);
        ViewUtils.setVisible(getBinding().layoutPayError, true);
    }

    @Override
    public void showMessage(MessageType type, String text) {
        this.getSnackbarDelegate().show(type, text);
    }

    @Override
    public void onRetry() {
        // onRetry and reload both call loadUpdates, the same call the refresh button makes, not
        // refreshUpdates.
        this.getPresenter().loadUpdates();
    }

    @Override
    public void reload() {
        this.getPresenter().loadUpdates();
    }
}
