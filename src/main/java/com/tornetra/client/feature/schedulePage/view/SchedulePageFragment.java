/*
 * Shows one week's schedule in a swipe-to-refresh list and forwards user actions to
 * SchedulePagePresenter. newInstance stores the week period and current-week flag as arguments,
 * and createPresenter copies them into the presenter Moxy creates. The presenter then drives the
 * view through the SchedulePageView callbacks (loading, schedule, messages, appointment changes).
 * Swipe refresh and the retry button both reload the schedule. Appointment taps from the adapter
 * come back through registerAppointment.
 */
package com.tornetra.client.feature.schedulePage.view;

import adapter.AppointmentListener;
import adapter.ScheduleAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tornetra.client.feature.schedulePage.presenter.SchedulePagePresenter;

import app.binding.FragmentSchedulePageBinding;

import javax.inject.Provider;

import app.ui.ViewClickObservables;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import moxy.presenter.InjectPresenter;

import ru.tornetra.kursk.R;

import schedulepage.SchedulePageView;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import app.base.BaseFragment;

import app.extensions.ViewUtils;

public final class SchedulePageFragment extends BaseFragment implements SchedulePageView, AppointmentListener {

    /**
     * NONE mode skips synchronization, so the binding should only be read from a single thread.
     */
    public final Lazy bindingDelegate =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingFactory(this));
    /**
     * Must be set before Moxy calls createPresenter, or the getter throws
     * UninitializedPropertyAccessException.
     */
    public Provider presenterProvider;
    public SnackbarDelegate snackbarDelegate;
    @InjectPresenter
    public SchedulePagePresenter presenter;
    public ScheduleAdapter adapter;
    /**
     * Holds newInstance, the way to build the fragment with the argument keys createPresenter
     * reads.
     */
    public static final Companion companion = new Companion();

    /**
     * Swipe-refresh handler; reloads using the presenter's stored period and flag.
     */
    public static final void refreshSchedule(SchedulePageFragment fragment) {
        fragment.getPresenter().loadSchedule();
    }

    public static final void retryClicked(SchedulePageFragment fragment, Object obj) {
        fragment.getPresenter().loadSchedule();
    }

    /**
     * Missing arguments leave the period null (the presenter later sends an empty string) and the
     * current flag false.
     */
    public final SchedulePagePresenter createPresenter() {
        SchedulePagePresenter presenter = (SchedulePagePresenter) this.getPresenterProvider().get();
        Bundle arguments = this.getArguments();
        presenter.setWeekPeriod(arguments != null ? arguments.getString("BUNDLE_WEEK_PERIOD") : null);
        Bundle currentArguments = this.getArguments();
        presenter.setCurrent(currentArguments != null ? currentArguments.getBoolean("BUNDLE_IS_CURRENT") : false);
        return presenter;
    }

    @Override
    public void showMessage(MessageType type, String text) {
        this.getSnackbarDelegate().show(type, text);
    }

    @Override
    public void hideRefreshing() {
        this.getBinding().swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        FragmentSchedulePageBinding binding = this.getBinding();
        binding.swipeRefresh.setRefreshing(true);
        TextView textEmpty = binding.textEmpty;
        ViewUtils.setVisible(textEmpty, false);
        LinearLayout layoutError = binding.layoutError;
        ViewUtils.setVisible(layoutError, false);
    }

    @Override
    public void onAppointmentChanged(String registerId, boolean registered) {
        this.getAdapter().updateAppointment(registerId, registered);
    }

    @Override
    public void showSchedule(List schedule, int currentLessonIndex) {
        // For an empty list, the adapter is emptied too and the empty text is shown.
        if (schedule.isEmpty()) {
            TextView textEmpty = this.getBinding().textEmpty;
            ViewUtils.setVisible(textEmpty, true);
        }
        this.getAdapter().setItems(CollectionsKt.toMutableList((Collection) schedule));
        // Both -1 and 0 skip scrolling; an index of 3, for example, scrolls to the fourth item.
        if (currentLessonIndex > 0) {
            this.getBinding().recyclerSchedule.scrollToPosition(currentLessonIndex);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentSchedulePageBinding binding = this.getBinding();
        binding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.refreshProgressBackground);
        binding.swipeRefresh.setColorSchemeResources(R.color.refreshProgress);
        binding.swipeRefresh.setOnRefreshListener(() -> refreshSchedule(this));
        RecyclerView recyclerSchedule = binding.recyclerSchedule;
        recyclerSchedule.setLayoutManager(new LinearLayoutManager(recyclerSchedule.getContext()));
        recyclerSchedule.setAdapter(this.getAdapter());
        RecyclerView.ItemAnimator itemAnimator = recyclerSchedule.getItemAnimator();
        SimpleItemAnimator animator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
        if (animator != null) {
            // Turning off change animations lets rows changed by onAppointmentChanged redraw in
            // place without a cross-fade.
            animator.setSupportsChangeAnimations(false);
        }

        Button buttonRefresh = binding.buttonRefresh;
        // Retry clicks reload the schedule; the subscription is disposed with the fragment's
        // disposables.
        Disposable clicksDisposable = ViewClickObservables.viewClicks(buttonRefresh).subscribe((obj) -> {
            retryClicked(this, obj);
        });
        DisposableKt.addTo(clicksDisposable, this.getDisposables());
    }

    @Override
    public void registerAppointment(String registerId) {
        this.getPresenter().registerAppointment(registerId);
    }

    @Override
    public void onError() {
        LinearLayout layoutError = this.getBinding().layoutError;
        // The error layout appears only when the adapter is empty, so an error after an earlier
        // successful load keeps the old list visible.
        ViewUtils.setVisible(layoutError, this.getAdapter().getItemCount() == 0);
    }

    /**
     * Must be assigned before onViewCreated attaches it to the list; an unset adapter throws, and
     * the null return is never reached.
     */
    public final ScheduleAdapter getAdapter() {
        ScheduleAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            return null;
        }
    }

    @Override
    public FragmentSchedulePageBinding getBinding() {
        // The first call inflates the layout through BindingFactory, and later calls return the
        // same binding.
        return (FragmentSchedulePageBinding) this.bindingDelegate.getValue();
    }

    /**
     * Set by Moxy through the presenter binder; calling this before injection throws.
     */
    public final SchedulePagePresenter getPresenter() {
        SchedulePagePresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            return null;
        }
    }

    public final Provider getPresenterProvider() {
        Provider presenterProvider = this.presenterProvider;
        if (presenterProvider != null) {
            return presenterProvider;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenterProvider");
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

    public static final class Companion {
        public Companion() {
        }

        /**
         * Uses the same keys that createPresenter reads, so the presenter receives this period and
         * flag.
         */
        public final SchedulePageFragment newInstance(String weekPeriod, boolean isCurrent) {
            SchedulePageFragment schedulePageFragment = new SchedulePageFragment();
            Bundle arguments = new Bundle();
            arguments.putString("BUNDLE_WEEK_PERIOD", weekPeriod);
            arguments.putBoolean("BUNDLE_IS_CURRENT", isCurrent);
            schedulePageFragment.setArguments(arguments);
            return schedulePageFragment;
        }

    }
}
