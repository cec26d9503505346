/*
 * Drives the diary screen: a pager of week periods plus two spinners, one for the student and one
 * for the week. The presenter pushes data in through the DiaryView methods, while onViewCreated
 * wires user input back as Rx chains. A period spinner pick is stored in periodPosition, reported
 * to the presenter with studentPosition and, if it differs from the shown page, moves the pager; a
 * changed student pick is stored and triggers loadWeeks. Page selections come back through a pager
 * callback that rebuilds the period spinner. Both positions start at -1 for unset and survive
 * recreation through the saved-instance bundle.
 */
package com.tornetra.client.feature.diary.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.AnalyticsScreen;

import app.base.BaseFragment;

import app.binding.FragmentDiaryBinding;
import app.binding.MarksSpinnerBinding;

import com.tornetra.client.feature.diary.presenter.DiaryPresenter;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import di.Injectable;

import app.diary.DiaryPagerAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Provider;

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

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import moxy.presenter.InjectPresenter;

import app.view.WeekState;

import app.ui.ViewClickObservables;

import ru.tornetra.kursk.R;

import spinner.PeriodsSpinnerAdapter;
import spinner.StudentsSpinnerAdapter;

import widget.PageChangeCallback;
import app.extensions.SpinnerUtils;

public final class DiaryFragment extends BaseFragment implements DiaryView, Injectable, HasAndroidInjector {
    public static final Companion Companion = new Companion(null);
    /**
     * Index picked in the period spinner; -1 means neither a user pick nor a restored value exists
     * yet. Saved and restored with the instance state.
     */
    public int periodPosition = -1;
    /**
     * Starts false and is only ever set to true here, by PageSelectedHandler after its first call;
     * while false the pager does not push its page into the period spinner.
     */
    public boolean periodsSyncEnabled;
    /**
     * Filled through DiaryFragment$$PresentersBinder with the instance providePresenter creates;
     * read through getPresenter, which throws while it is still null.
     */
    @InjectPresenter
    public DiaryPresenter presenter;
    /**
     * Source of presenter instances for providePresenter; must be set before the presenter binder
     * asks for one.
     */
    public Provider<DiaryPresenter> providerPresenter;
    public SnackbarDelegate snackbarDelegate;
    /**
     * Index picked in the student spinner, -1 until showStudents or a restored bundle sets it.
     * StudentChangedFilter compares new picks against it, and WeekSelectionHandler sends it with
     * each week choice.
     */
    public int studentPosition = -1;
    /**
     * Returned by androidInjector, so injection requests from child fragments resolve through it.
     */
    public DispatchingAndroidInjector supportFragmentInjector;
    /**
     * NONE mode skips locking, so the binding must only be requested from one thread. The first
     * getBinding inflates it, and every later call returns that same object for the life of this
     * fragment instance.
     */
    public final Lazy bindingDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));
    public StudentsSpinnerAdapter studentsSpinnerAdapter;
    public PeriodsSpinnerAdapter periodsSpinnerAdapter;
    public DiaryPagerAdapter adapter;
    /**
     * The callback currently registered on the pager, kept so showWeeks can unregister it before
     * registering one built for newer week data; null before the first showWeeks.
     */
    public PageChangeCallback pageChangeCallback;

    /**
     * First step of the period chain: records each period spinner selection in periodPosition, so
     * later steps see the new value. checkNotNull throws NullPointerException on a null index.
     */
    final class PeriodPositionHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        PeriodPositionHandler() {
            super(1);
        }

        public final void handle(Integer num) {
            DiaryFragment diaryFragment = DiaryFragment.this;
            Intrinsics.checkNotNull(num);
            DiaryFragment.setPeriodPosition(diaryFragment, num.intValue());
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Integer num) {
            handle(num);
            return Unit.INSTANCE;
        }
    }

    /**
     * Second step of the period chain: reports the picked week together with the current
     * studentPosition, e.g. week 4 with student 1 becomes onWeekSelected(4, 1).
     */
    final class WeekSelectionHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        WeekSelectionHandler() {
            super(1);
        }

        public final void handle(Integer num) {
            DiaryPresenter presenter = DiaryFragment.this.getPresenter();
            Intrinsics.checkNotNull(num);
            presenter.onWeekSelected(num.intValue(), DiaryFragment.getStudentPosition(DiaryFragment.this));
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Integer num) {
            handle(num);
            return Unit.INSTANCE;
        }
    }

    /**
     * Lets through only indices that differ from the pager's current page, so a pick matching the
     * page already shown does not re-set the pager: with page 3 shown, 3 is dropped and 5 passes.
     */
    final class PageChangedFilter extends Lambda<Boolean> implements Function1<Integer, Boolean> {
        PageChangedFilter() {
            super(1);
        }

        public final Boolean test(Integer it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return Boolean.valueOf(it.intValue() != DiaryFragment.this.getBinding().pager.getCurrentItem());
        }

        @Override // kotlin.jvm.functions.Function1
        public Boolean invoke(Integer num) {
            return test(num);
        }
    }

    /**
     * Jumps the pager to the picked index without smooth scrolling.
     */
    final class PageSwitchHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        PageSwitchHandler() {
            super(1);
        }

        public final void handle(Integer num) {
            ViewPager2 viewPager2 = DiaryFragment.this.getBinding().pager;
            Intrinsics.checkNotNull(num);
            viewPager2.setCurrentItem(num.intValue(), false);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Integer num) {
            handle(num);
            return Unit.INSTANCE;
        }
    }

    /**
     * Drops a student pick equal to the stored studentPosition. It runs before
     * StudentPositionHandler, so the comparison is against the previous choice: after showStudents
     * selects index 1, an emitted 1 does not reload weeks.
     */
    final class StudentChangedFilter extends Lambda<Boolean> implements Function1<Integer, Boolean> {
        StudentChangedFilter() {
            super(1);
        }

        public final Boolean test(Integer it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return Boolean.valueOf(it.intValue() != DiaryFragment.getStudentPosition(DiaryFragment.this));
        }

        @Override // kotlin.jvm.functions.Function1
        public Boolean invoke(Integer num) {
            return test(num);
        }
    }

    /**
     * Stores a changed student pick in studentPosition before the load step runs.
     */
    final class StudentPositionHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        StudentPositionHandler() {
            super(1);
        }

        public final void handle(Integer num) {
            DiaryFragment diaryFragment = DiaryFragment.this;
            Intrinsics.checkNotNull(num);
            DiaryFragment.setStudentPosition(diaryFragment, num.intValue());
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Integer num) {
            handle(num);
            return Unit.INSTANCE;
        }
    }

    /**
     * Asks the presenter to load weeks for the newly picked student index.
     */
    final class StudentLoadHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        StudentLoadHandler() {
            super(1);
        }

        public final void handle(Integer num) {
            DiaryPresenter presenter = DiaryFragment.this.getPresenter();
            Intrinsics.checkNotNull(num);
            presenter.loadWeeks(num.intValue());
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Integer num) {
            handle(num);
            return Unit.INSTANCE;
        }
    }

    /**
     * Pager callback built by showWeeks. It keeps that call's WeekSelection and, on each selected
     * page, rebuilds the period spinner items from it.
     */
    final class PageSelectedHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        final WeekState.WeekSelection weeksInfo;

        public PageSelectedHandler(WeekState.WeekSelection weekSelection) {
            super(1);
            this.weeksInfo = weekSelection;
        }

        /**
         * Items follow the same rule as in showWeeks, except that the selected flag marks the
         * pager page: titles [A, B, C] with current index 1 and page 2 give A unflagged, B current
         * and C selected.
         */
        public final void handle(int page) {
            // The spinner is only synced from the pager after the first page callback
            if (DiaryFragment.isPeriodsSyncEnabled(DiaryFragment.this)) {
                // Moves the spinner to the pager's page without animation.
                DiaryFragment.this.getBinding().marksSpinner.spPeriods.setSelection(page, false);
            }
            // Set after the check, so the very first call leaves the spinner selection untouched
            // and every later call moves it.
            DiaryFragment.setPeriodsSyncEnabled(DiaryFragment.this, true);
            PeriodsSpinnerAdapter periodsSpinnerAdapter = DiaryFragment.this.getPeriodsSpinnerAdapter();
            Iterable<IndexedValue> indexedWeeks = CollectionsKt.withIndex((Iterable) this.weeksInfo.getTitles());
            WeekState.WeekSelection weekSelection = this.weeksInfo;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexedWeeks, 10));
            for (IndexedValue indexedWeek : indexedWeeks) {
                arrayList.add(new PeriodsSpinnerAdapter.Item((String) indexedWeek.getValue(), indexedWeek.getIndex() == weekSelection.getCurrentIndex(), indexedWeek.getIndex() == page));
            }
            periodsSpinnerAdapter.setItems(arrayList);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Integer num) {
            // Unboxing throws NullPointerException for a null page.
            handle(num.intValue());
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * These static accessors let the inner handler classes and the Rx lambdas in onViewCreated
     * read and write the fragment's fields.
     */
    public static final void setPeriodPosition(DiaryFragment diaryFragment, int position) {
        diaryFragment.periodPosition = position;
    }

    public static final void setStudentPosition(DiaryFragment diaryFragment, int position) {
        diaryFragment.studentPosition = position;
    }

    public static final void setPeriodsSyncEnabled(DiaryFragment diaryFragment, boolean enabled) {
        diaryFragment.periodsSyncEnabled = enabled;
    }

    /**
     * Each invoke and test adapter below throws if the handler is null, then forwards the value.
     * The test variants also reject a null value and return the handler's Boolean unboxed.
     */
    public static final void invokePeriodPositionHandler(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    public static final void invokeWeekSelectionHandler(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    public static final boolean testPageChangedFilter(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (Boolean) handler.invoke(value);
    }

    public static final void invokePageSwitchHandler(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    public static final boolean testStudentChangedFilter(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (Boolean) handler.invoke(value);
    }

    public static final void invokeStudentPositionHandler(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    public static final void invokeStudentLoadHandler(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    public static final int getStudentPosition(DiaryFragment diaryFragment) {
        return diaryFragment.studentPosition;
    }

    public static final boolean isPeriodsSyncEnabled(DiaryFragment diaryFragment) {
        return diaryFragment.periodsSyncEnabled;
    }

    @Override
    public void showMessage(MessageType type, String text) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(text, "text");
        getSnackbarDelegate().show(type, text);
    }

    @Override
    public int getTitleRes() {
        return R.string.diary;
    }

    /**
     * Like the other field getters below, throws UninitializedPropertyAccessException naming the
     * field while it is still null; the return null after it is never reached.
     */
    public final DiaryPagerAdapter getAdapter() {
        DiaryPagerAdapter diaryPagerAdapter = this.adapter;
        if (diaryPagerAdapter != null) {
            return diaryPagerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    @Override
    public FragmentDiaryBinding getBinding() {
        return (FragmentDiaryBinding) this.bindingDelegate.getValue();
    }

    public final PeriodsSpinnerAdapter getPeriodsSpinnerAdapter() {
        PeriodsSpinnerAdapter periodsSpinnerAdapter = this.periodsSpinnerAdapter;
        if (periodsSpinnerAdapter != null) {
            return periodsSpinnerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("periodsSpinnerAdapter");
        return null;
    }

    public final DiaryPresenter getPresenter() {
        DiaryPresenter diaryPresenter = this.presenter;
        if (diaryPresenter != null) {
            return diaryPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final Provider<DiaryPresenter> getProviderPresenter() {
        Provider<DiaryPresenter> presenterProvider = this.providerPresenter;
        if (presenterProvider != null) {
            return presenterProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("providerPresenter");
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

    public final StudentsSpinnerAdapter getStudentsSpinnerAdapter() {
        StudentsSpinnerAdapter studentsSpinnerAdapter = this.studentsSpinnerAdapter;
        if (studentsSpinnerAdapter != null) {
            return studentsSpinnerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("studentsSpinnerAdapter");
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

    @Override
    public void showWeeks(WeekState.WeekSelection weeksInfo) {
        Intrinsics.checkNotNullParameter(weeksInfo, "weeksInfo");
        PeriodsSpinnerAdapter periodsSpinnerAdapter = getPeriodsSpinnerAdapter();
        Iterable<IndexedValue> indexedWeeks = CollectionsKt.withIndex((Iterable) weeksInfo.getTitles());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexedWeeks, 10));
        for (IndexedValue indexedWeek : indexedWeeks) {
            arrayList.add(new PeriodsSpinnerAdapter.Item((String) indexedWeek.getValue(), indexedWeek.getIndex() == weeksInfo.getCurrentIndex(), indexedWeek.getIndex() == weeksInfo.getSelectedIndex()));
        }
        periodsSpinnerAdapter.setItems(arrayList);
        // The pager gets a mutable copy of the periods and is marked at currentIndex, not
        // selectedIndex.
        getAdapter().setWeekPeriods(CollectionsKt.toMutableList((Collection) weeksInfo.getPeriods()));
        getAdapter().setSelectedPosition(weeksInfo.getCurrentIndex());
        ViewPager2 viewPager2 = getBinding().pager;
        // Unregistering first keeps a single page callback on the pager. Otherwise a handler
        // holding older week titles would also rewrite the spinner on each page change.
        PageChangeCallback previousCallback = this.pageChangeCallback;
        if (previousCallback != null) {
            viewPager2.unregisterOnPageChangeCallback(previousCallback);
        }
        // Only the page-selected callback is given; the first two stay null
        PageChangeCallback callback = new PageChangeCallback(null, null, new PageSelectedHandler(weeksInfo));
        viewPager2.registerOnPageChangeCallback(callback);
        this.pageChangeCallback = callback;
        // Ends by applying selectedIndex through showPeriod, which keeps an existing
        // periodPosition if one is set.
        showPeriod(weeksInfo.getSelectedIndex());
    }

    /**
     * Called by the presenter binder; throws if the provider yields null.
     */
    public final DiaryPresenter providePresenter() {
        DiaryPresenter diaryPresenter = getProviderPresenter().get();
        Intrinsics.checkNotNullExpressionValue(diaryPresenter, "get(...)");
        return diaryPresenter;
    }

    @Override // com.tornetra.client.feature.diary.view.DiaryView
    public void showStudents(List students, int position) {
        Intrinsics.checkNotNullParameter(students, "students");
        if (this.studentPosition == -1) {
            this.studentPosition = position;
        }
        getStudentsSpinnerAdapter().setItems(students);
        AppCompatSpinner appCompatSpinner = getBinding().marksSpinner.spStudents;
        Intrinsics.checkNotNullExpressionValue(appCompatSpinner, "spStudents");
        SpinnerUtils.setItemCount(appCompatSpinner, getStudentsSpinnerAdapter().getCount());
        AppCompatSpinner appCompatSpinner2 = getBinding().marksSpinner.spStudents;
        Intrinsics.checkNotNullExpressionValue(appCompatSpinner2, "spStudents");
        SpinnerUtils.setSelection(appCompatSpinner2, this.studentPosition, false);
    }

    @Override // com.tornetra.client.feature.diary.view.DiaryView
    public void showPeriod(int position) {
        int currentPosition = this.periodPosition;
        // Only a call with no chosen or restored period adopts the presenter's position.
        if (currentPosition == -1) {
            this.periodPosition = position;
        }
        AppCompatSpinner appCompatSpinner = getBinding().marksSpinner.spPeriods;
        Intrinsics.checkNotNullExpressionValue(appCompatSpinner, "spPeriods");
        SpinnerUtils.setSelection(appCompatSpinner, this.periodPosition, false);
        getPeriodsSpinnerAdapter().setSelectedPosition(position);
    }

    @Override // dagger.android.HasAndroidInjector
    public AndroidInjector androidInjector() {
        return getSupportFragmentInjector();
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putInt("STUDENT_POSITION_SPINNER", this.studentPosition);
        outState.putInt("PERIODS_POSITION_SPINNER", this.periodPosition);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Lets the pager save and restore its own view state.
        getBinding().pager.setSaveEnabled(true);
        getBinding().pager.setAdapter(getAdapter());
        MarksSpinnerBinding marksSpinnerBinding = getBinding().marksSpinner;
        marksSpinnerBinding.spStudents.setAdapter(getStudentsSpinnerAdapter());
        marksSpinnerBinding.spPeriods.setAdapter(getPeriodsSpinnerAdapter());
        // Period chain: selection, then PeriodPositionHandler, WeekSelectionHandler,
        // PageChangedFilter and PageSwitchHandler. The doOnNext steps run for every pick, so the
        // presenter hears about a pick even when the pager already shows that page.
        Observable spinnerSelections = ViewClickObservables.spinnerSelections(marksSpinnerBinding.spPeriods);
        final PeriodPositionHandler periodPositionHandler = new PeriodPositionHandler();
        Observable periodPositions = spinnerSelections.doOnNext(o -> invokePeriodPositionHandler(periodPositionHandler, o));
        final WeekSelectionHandler weekSelectionHandler = new WeekSelectionHandler();
        Observable selectedWeeks = periodPositions.doOnNext(o -> invokeWeekSelectionHandler(weekSelectionHandler, o));
        final PageChangedFilter pageChangedFilter = new PageChangedFilter();
        final PageSwitchHandler pageSwitchHandler = new PageSwitchHandler();
        Disposable subscribe = selectedWeeks.filter(o -> testPageChangedFilter(pageChangedFilter, o)).subscribe(o -> invokePageSwitchHandler(pageSwitchHandler, o));
        Intrinsics.checkNotNullExpressionValue(subscribe, "subscribe(...)");
        // The subscription is added to getDisposables() together with the fragment's other
        // disposables.
        DisposableKt.addTo(subscribe, getDisposables());
        // Student chain: the filter runs before the value is stored, so only a pick different from
        // the stored one reaches StudentPositionHandler and loadWeeks.
        Observable spinnerSelections2 = ViewClickObservables.spinnerSelections(marksSpinnerBinding.spStudents);
        final StudentChangedFilter studentChangedFilter = new StudentChangedFilter();
        final StudentPositionHandler studentPositionHandler = new StudentPositionHandler();
        Observable changedStudents = spinnerSelections2.filter(o -> testStudentChangedFilter(studentChangedFilter, o)).doOnNext(o -> invokeStudentPositionHandler(studentPositionHandler, o));
        final StudentLoadHandler studentLoadHandler = new StudentLoadHandler();
        Disposable subscribe2 = changedStudents.subscribe(o -> invokeStudentLoadHandler(studentLoadHandler, o));
        Intrinsics.checkNotNullExpressionValue(subscribe2, "subscribe(...)");
        DisposableKt.addTo(subscribe2, getDisposables());
        // Restoration runs after the chains are wired. A missing key yields 0 rather than the
        // unset -1, so showStudents and showPeriod then keep 0 instead of the presenter's
        // position.
        if (bundle != null) {
            this.studentPosition = bundle.getInt("STUDENT_POSITION_SPINNER", 0);
            this.periodPosition = bundle.getInt("PERIODS_POSITION_SPINNER", 0);
        }
        // Logs the diary screen each time the view is created.
        getAnalytics().logEvent(AnalyticsScreen.DIARY);
    }

    @Override
    public void hideMessage() {
        DiaryView.DefaultImpls.hideMessage(this);
    }
}
