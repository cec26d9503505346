/*
 * Shows a student's schedule as a swipeable pager of weeks, with one spinner for the student and
 * one for the week period. Dagger fills the adapters, the snackbar delegate and the presenter
 * provider, and Moxy then binds the presenter, which pushes data back through showStudents,
 * showWeeks and showPeriod. Spinner choices flow the other way as Rx streams built in
 * onViewCreated that record the position and call selectStudent or selectWeek, while a page
 * callback keeps the periods spinner in step with swipes. studentPosition and periodPosition,
 * where -1 means none, survive recreation through the saved Bundle and take priority over
 * positions the presenter suggests.
 */
package com.tornetra.client.feature.schedule.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.AnalyticsScreen;

import app.base.BaseFragment;

import app.view.WeekState;

import com.tornetra.client.feature.schedule.presenter.SchedulePresenter;

import app.binding.FragmentScheduleBinding;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import moxy.presenter.InjectPresenter;

import di.Injectable;

import pager.ScheduleAdapter;

import javax.inject.Provider;

import ru.tornetra.kursk.R;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import spinner.PeriodsSpinnerAdapter;
import spinner.StudentsSpinnerAdapter;

import app.ui.ViewClickObservables;

import widget.PageChangeCallback;
import app.extensions.SpinnerUtils;

public final class ScheduleFragment extends BaseFragment implements ScheduleView, Injectable, HasAndroidInjector {
    public static final Companion Companion = new Companion(null);
    /**
     * Inflated on the first getBinding call and reused for the fragment's lifetime; NONE mode does
     * no synchronization, so this relies on being read from one thread only.
     */
    public final Lazy bindingDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingFactory(this));
    @Override
    public FragmentScheduleBinding getBinding() {
        return (FragmentScheduleBinding) bindingDelegate.getValue();
    }
    /**
     * Holds no members; the marker constructor only forwards to the plain one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
    public DispatchingAndroidInjector supportFragmentInjector;
    public StudentsSpinnerAdapter studentsSpinnerAdapter;
    public PeriodsSpinnerAdapter periodsSpinnerAdapter;
    public ScheduleAdapter adapter;
    @InjectPresenter
    public SchedulePresenter presenter;
    /**
     * Dagger-supplied source of new presenters, read only through providePresenterInstance.
     */
    public Provider providerPresenter;
    public SnackbarDelegate snackbarDelegate;
    /**
     * The callback that showWeeks last registered on the pager, or null before its first call.
     */
    public PageChangeCallback periodPageCallback;
    /**
     * -1 means no student has been chosen or restored yet; only in that state does showStudents
     * take the presenter's position.
     */
    public int studentPosition = -1;
    /**
     * Same -1 convention for the period; showPeriod adopts its argument only while this is -1.
     */
    public int periodPosition = -1;
    // Set after the first page change, so later pager swipes also move the periods spinner
    public boolean userPeriodSelected;
    @Override
    public int getTitleRes() {
        return R.string.schedule;
    }

    @Override
    public void showWeeks(final WeekState.WeekSelection weeksInfo) {
        Intrinsics.checkNotNullParameter(weeksInfo, "weeksInfo");
        // Each title becomes a spinner item, flagged as current when its index equals currentIndex
        // and as selected when it equals selectedIndex; e.g. titles A, B, C with currentIndex 1
        // and selectedIndex 2 give A plain, B current and C selected.
        PeriodsSpinnerAdapter periodsSpinnerAdapter = getPeriodsSpinnerAdapter();
        Iterable indexedTitles = CollectionsKt.withIndex((Iterable) weeksInfo.getTitles());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexedTitles, 10));
        Iterator iterator = indexedTitles.iterator();
        while (iterator.hasNext()) {
            IndexedValue indexedValue = (IndexedValue) iterator.next();
            arrayList.add(new PeriodsSpinnerAdapter.Item((String) indexedValue.getValue(), indexedValue.getIndex() == weeksInfo.getCurrentIndex(), indexedValue.getIndex() == weeksInfo.getSelectedIndex()));
        }
        periodsSpinnerAdapter.setItems(arrayList);
        getAdapter().setCurrentIndex(weeksInfo.getCurrentIndex());
        // The code treats pager page i and spinner title i as the same period, so periods and
        // titles must come in the same order.
        getAdapter().setWeeks(CollectionsKt.toMutableList((Collection) weeksInfo.getPeriods()));
        ViewPager2 viewPager2 = getBinding().pagerSchedule;
        PageChangeCallback pageChangeListener = this.periodPageCallback;
        // Removes the callback from an earlier showWeeks call first; otherwise each call would add
        // another listener, and every page change would rebuild the spinner items once per
        // listener, some from older weeksInfo.
        if (pageChangeListener != null) {
            viewPager2.unregisterOnPageChangeCallback(pageChangeListener);
        }
        // Marks the page shown by the pager as selected in the periods spinner
        final class PageSelectedCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
            public PageSelectedCallback() {
                super(1);
            }

            @Override
            public Unit invoke(Integer num) {
                invoke(num.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int i) {
                // The first event skips moving the spinner and arms the flag, but nothing resets
                // the flag, so after the first showWeeks every new callback moves the spinner from
                // its first event on.
                if (ScheduleFragment.this.userPeriodSelected) {
                    ScheduleFragment.this.getBinding().spinnerContainer.spPeriods.setSelection(i, false);
                }
                ScheduleFragment.this.userPeriodSelected = true;
                // Rebuilds the items as showWeeks does but flags the shown page i as selected,
                // keeping the current-week flag from the captured weeksInfo; e.g. currentIndex 1
                // and a swipe to page 0 mark item 0 selected while item 1 stays current.
                PeriodsSpinnerAdapter periodsSpinnerAdapter2 = ScheduleFragment.this.getPeriodsSpinnerAdapter();
                Iterable indexedTitles2 = CollectionsKt.withIndex((Iterable) weeksInfo.getTitles());
                WeekState.WeekSelection weekSelection = weeksInfo;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexedTitles2, 10));
                Iterator iterator2 = indexedTitles2.iterator();
                while (iterator2.hasNext()) {
                    IndexedValue indexedValue2 = (IndexedValue) iterator2.next();
                    arrayList2.add(new PeriodsSpinnerAdapter.Item((String) indexedValue2.getValue(), indexedValue2.getIndex() == weekSelection.getCurrentIndex(), indexedValue2.getIndex() == i));
                }
                periodsSpinnerAdapter2.setItems(arrayList2);
            }
        }
        PageChangeCallback pageChangeListener2 = new PageChangeCallback(null, null, new PageSelectedCallback());
        viewPager2.registerOnPageChangeCallback(pageChangeListener2);
        // Kept so the next showWeeks call can unregister it.
        this.periodPageCallback = pageChangeListener2;
        // Applies the presenter's selected week, which showPeriod ignores for the spinner if a
        // period was already chosen or restored.
        showPeriod(weeksInfo.getSelectedIndex());
    }

    /**
     * Like the other getters below, returns a field that Dagger fills; before injection
     * throwUninitializedPropertyAccessException throws, so the return null after it is never
     * reached.
     */
    public final ScheduleAdapter getAdapter() {
        ScheduleAdapter scheduleAdapter = this.adapter;
        if (scheduleAdapter != null) {
            return scheduleAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public final StudentsSpinnerAdapter getStudentsSpinnerAdapter() {
        StudentsSpinnerAdapter studentsSpinnerAdapter = this.studentsSpinnerAdapter;
        if (studentsSpinnerAdapter != null) {
            return studentsSpinnerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("studentsSpinnerAdapter");
        return null;
    }

    public final PeriodsSpinnerAdapter getPeriodsSpinnerAdapter() {
        PeriodsSpinnerAdapter periodsSpinnerAdapter = this.periodsSpinnerAdapter;
        if (periodsSpinnerAdapter != null) {
            return periodsSpinnerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("periodsSpinnerAdapter");
        return null;
    }

    public final Provider getProviderPresenter() {
        Provider presenterProvider = this.providerPresenter;
        if (presenterProvider != null) {
            return presenterProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("providerPresenter");
        return null;
    }

    public final SchedulePresenter getPresenter() {
        SchedulePresenter schedulePresenter = this.presenter;
        if (schedulePresenter != null) {
            return schedulePresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void showMessage(MessageType type, String text) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(text, "text");
        getSnackbarDelegate().show(type, text);
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        SnackbarDelegate snackbarDelegate = this.snackbarDelegate;
        if (snackbarDelegate != null) {
            return snackbarDelegate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("snackbarDelegate");
        return null;
    }

    public final DispatchingAndroidInjector getSupportFragmentInjector() {
        DispatchingAndroidInjector supportFragmentInjector = this.supportFragmentInjector;
        if (supportFragmentInjector != null) {
            return supportFragmentInjector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("supportFragmentInjector");
        return null;
    }

    public final SchedulePresenter providePresenterInstance() {
        // Called by the Moxy binder's createPresenter; each call takes whatever the injected
        // Provider yields, and a null result fails the check below.
        Object schedulePresenter = getProviderPresenter().get();
        Intrinsics.checkNotNullExpressionValue(schedulePresenter, "get(...)");
        return (SchedulePresenter) schedulePresenter;
    }

    @Override // com.tornetra.client.feature.schedule.view.ScheduleView
    public void showStudents(List students, int position) {
        Intrinsics.checkNotNullParameter(students, "students");
        // An earlier chosen or restored position is kept; only a call made while -1 is stored
        // adopts the presenter's position.
        if (this.studentPosition == -1) {
            this.studentPosition = position;
        }
        getStudentsSpinnerAdapter().setItems(students);
        AppCompatSpinner appCompatSpinner = getBinding().spinnerContainer.spStudents;
        Intrinsics.checkNotNullExpressionValue(appCompatSpinner, "spStudents");
        SpinnerUtils.setItemCount(appCompatSpinner, getStudentsSpinnerAdapter().getCount());
        AppCompatSpinner appCompatSpinner2 = getBinding().spinnerContainer.spStudents;
        Intrinsics.checkNotNullExpressionValue(appCompatSpinner2, "spStudents");
        // Selects the stored position, not the argument, so after a restore the saved student wins
        // over the presenter's choice; if the spinner reports this selection, the student filter
        // in onViewCreated drops it because it equals studentPosition.
        SpinnerUtils.setSelection(appCompatSpinner2, this.studentPosition, false);
    }

    @Override // com.tornetra.client.feature.schedule.view.ScheduleView
    public void showPeriod(int position) {
        int selectedPosition;
        int currentPosition = this.periodPosition;
        // Only a call with no chosen or restored period adopts the given index.
        if (currentPosition == -1) {
            this.periodPosition = position;
        }
        AppCompatSpinner appCompatSpinner = getBinding().spinnerContainer.spPeriods;
        Intrinsics.checkNotNullExpressionValue(appCompatSpinner, "spPeriods");
        selectedPosition = this.periodPosition;
        // The spinner follows the stored periodPosition, while the next line gives the adapter the
        // argument as given; the two differ once a period was chosen or restored, e.g. stored 3
        // and argument 5 select item 3 but pass 5 to the adapter.
        SpinnerUtils.setSelection(appCompatSpinner, selectedPosition, false);
        getPeriodsSpinnerAdapter().setSelectedPosition(position);
    }

    @Override
    public AndroidInjector androidInjector() {
        // Lets Dagger's Android support inject this fragment's child fragments through the
        // injected DispatchingAndroidInjector.
        return getSupportFragmentInjector();
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onViewCreated; -1 is saved as is when
        // nothing was chosen.
        outState.putInt("STUDENT_POSITION_SPINNER", this.studentPosition);
        outState.putInt("PERIODS_POSITION_SPINNER", this.periodPosition);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final FragmentScheduleBinding binding = getBinding();
        // With saving enabled the pager also keeps its own view state across recreation.
        getBinding().pagerSchedule.setSaveEnabled(true);
        getBinding().pagerSchedule.setAdapter(getAdapter());
        getBinding().spinnerContainer.spStudents.setAdapter(getStudentsSpinnerAdapter());
        getBinding().spinnerContainer.spPeriods.setAdapter(getPeriodsSpinnerAdapter());
        AppCompatSpinner appCompatSpinner = getBinding().spinnerContainer.spPeriods;
        Intrinsics.checkNotNullExpressionValue(appCompatSpinner, "spPeriods");
        // Both doOnNext steps run before the filter, so every period selection, even one matching
        // the shown page, stores periodPosition and calls selectWeek; only the pager scroll is
        // skipped for an unchanged page.
        Observable<Integer> periodSelections = ViewClickObservables.spinnerSelections(appCompatSpinner)
                .doOnNext(periodPositionId -> {
                    Intrinsics.checkNotNull(periodPositionId);
                    this.periodPosition = periodPositionId.intValue();
                })
                .doOnNext(periodPositionId -> {
                    SchedulePresenter presenter = getPresenter();
                    Intrinsics.checkNotNull(periodPositionId);
                    presenter.selectWeek(periodPositionId.intValue());
                });
        // Scroll the pager only when the chosen period is not already shown
        final PeriodChangeFilter periodChangeFilter = new PeriodChangeFilter(binding);
        Observable<Integer> changedPeriods = periodSelections.filter(periodChangeFilter::invoke);
        final PeriodScroller periodScroller = new PeriodScroller(binding);
        // Jumps the pager to the chosen period. It is added to getDisposables() so it ends with them.
        Disposable subscribe = changedPeriods.subscribe(periodScroller::invoke);
        Intrinsics.checkNotNullExpressionValue(subscribe, "subscribe(...)");
        DisposableKt.addTo(subscribe, getDisposables());
        AppCompatSpinner appCompatSpinner2 = getBinding().spinnerContainer.spStudents;
        Intrinsics.checkNotNullExpressionValue(appCompatSpinner2, "spStudents");
        // Unlike the period stream, the filter runs before storing and compares with the previous
        // studentPosition, so picking the same student never reaches selectStudent; e.g. with 1
        // stored, a selection of 1 is dropped, while 2 stores 2 and calls selectStudent(2).
        Observable<Integer> studentSelections = ViewClickObservables.spinnerSelections(appCompatSpinner2)
                .filter(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    int currentStudentPosition = this.studentPosition;
                    return it.intValue() != currentStudentPosition;
                })
                .doOnNext(studentPositionId -> {
                    Intrinsics.checkNotNull(studentPositionId);
                    this.studentPosition = studentPositionId.intValue();
                });
        Disposable subscribe2 = studentSelections.subscribe(studentPositionId -> {
            SchedulePresenter presenter = getPresenter();
            Intrinsics.checkNotNull(studentPositionId);
            presenter.selectStudent(studentPositionId.intValue());
        });
        Intrinsics.checkNotNullExpressionValue(subscribe2, "subscribe(...)");
        DisposableKt.addTo(subscribe2, getDisposables());
        // Restoring runs after the subscriptions are set up and replaces the -1 defaults, so later
        // showStudents and showPeriod calls keep these positions; a missing key reads as 0.
        if (bundle != null) {
            this.studentPosition = bundle.getInt("STUDENT_POSITION_SPINNER", 0);
            this.periodPosition = bundle.getInt("PERIODS_POSITION_SPINNER", 0);
        }
        // Logs the schedule screen once per view creation.
        getAnalytics().logEvent(AnalyticsScreen.SCHEDULE);
    }

    @Override
    public void hideMessage() {
        // Forwards to the interface's default, which in turn calls MessageView's default
        // hideMessage.
        ScheduleView.DefaultImpls.hideMessage(this);
    }
}
