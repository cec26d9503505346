/*
 * Shows marks as pages in a ViewPager2, with one spinner for the student and one for the period.
 * The presenter pushes data in through showStudents and showWeeks. The user's spinner picks flow
 * through Rx chains built in onViewCreated, which record the index, drop redundant picks and
 * notify the presenter; period picks also move the pager. Paging the pager in turn updates the
 * periods spinner through a PeriodChangeHandler callback. studentPosition and periodsPosition are
 * shared by all these paths, start at -1 and are kept across recreation through the saved-state
 * bundle.
 */
package com.tornetra.client.feature.marks.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentMarksBinding;

import app.ui.ViewClickObservables;

import com.tornetra.client.feature.marks.presenter.MarksPresenter;

import app.view.WeekState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import di.Injectable;

import moxy.presenter.InjectPresenter;

import app.analytics.AnalyticsScreen;

import app.extensions.SpinnerUtils;
import widget.PageChangeCallback;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import spinner.PeriodsSpinnerAdapter;
import spinner.StudentsSpinnerAdapter;

import javax.inject.Provider;

import ru.tornetra.kursk.R;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.Lazy;

import kotlin.collections.IndexedValue;
import kotlin.collections.CollectionsKt;

import pager.MarksPagerAdapter;

import app.base.BaseFragment;

public final class MarksFragment extends BaseFragment implements MarksView, Injectable, HasAndroidInjector {

  public static final Companion COMPANION = new Companion(null);
  /**
   * Like the other non-final reference fields below, this is set from outside before use; its
   * getter throws while it is still null.
   */
  public MarksPagerAdapter adapter;

  /**
   * Callback that showWeeks last registered on the pager; null before the first showWeeks call.
   */
  public PageChangeCallback pageChangeCallback;
  /**
   * -1 means no student is chosen yet. Only then does showStudents adopt the presenter's position,
   * so a user pick or a restored value wins over later pushes.
   */
  public int studentPosition = -1;
  public int periodsPosition = -1;
  /**
   * Stays false until PeriodChangeHandler has run once, then stays true.
   */
  public boolean dataReady;
  public Provider<MarksPresenter> providerPresenter;
  public StudentsSpinnerAdapter studentsSpinnerAdapter;
  public PeriodsSpinnerAdapter periodsSpinnerAdapter;
  public SnackbarDelegate snackbarDelegate;
  @InjectPresenter
  public MarksPresenter presenter;

  public DispatchingAndroidInjector supportFragmentInjector;
  /**
   * Inflated on the first getBinding call. LazyThreadSafetyMode.NONE takes no lock, so the binding
   * has to be read from one thread only.
   */
  public final Lazy bindingLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

  @Override
  public int getTitleRes() {
    return R.string.grades;
  }

  @Override
  public void showStudents(List students, int position) {
    Intrinsics.checkNotNullParameter(students, "students");
    // With studentPosition -1 and position 2 from the presenter, the spinner ends on 2. Had the
    // user already picked 0, that pick is kept and 0 is selected instead.
    if (studentPosition == -1) {
      this.studentPosition = position;
    }
    getStudentsSpinnerAdapter().setItems(students);
    AppCompatSpinner appCompatSpinner = getBinding().spinnerContainer.spStudents;
    Intrinsics.checkNotNullExpressionValue(appCompatSpinner, "spStudents");
    SpinnerUtils.setItemCount(appCompatSpinner, getStudentsSpinnerAdapter().getCount());
    AppCompatSpinner appCompatSpinner2 = getBinding().spinnerContainer.spStudents;
    Intrinsics.checkNotNullExpressionValue(appCompatSpinner2, "spStudents");
    // The selection is applied only after the new items and the item count are in place.
    SpinnerUtils.setSelection(appCompatSpinner2, studentPosition, false);
  }

  @Override
  public void showMessage(MessageType type, String str) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(str, "text");
    getSnackbarDelegate().show(type, str);
  }

  @Override
  public AndroidInjector androidInjector() {
    // Child injection requests go to the injected dispatching injector; this throws if it was
    // never set.
    return getSupportFragmentInjector();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    Intrinsics.checkNotNullParameter(outState, "outState");
    super.onSaveInstanceState(outState);
    // These keys match the ones read back in onViewCreated. A value of -1 is saved as it is.
    outState.putInt("STUDENT_POSITION_SPINNER", studentPosition);
    outState.putInt("PERIODS_POSITION_SPINNER", periodsPosition);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    // setSaveEnabled lets the pager keep its own state across recreation, alongside the positions
    // saved here.
    getBinding().pagerMarks.setSaveEnabled(true);
    getBinding().pagerMarks.setAdapter(getAdapter());
    FragmentMarksBinding binding = getBinding();

    binding.spinnerContainer.spStudents.setAdapter(getStudentsSpinnerAdapter());
    binding.spinnerContainer.spPeriods.setAdapter(getPeriodsSpinnerAdapter());

    AppCompatSpinner appCompatSpinner = binding.spinnerContainer.spPeriods;
    Intrinsics.checkNotNullExpressionValue(appCompatSpinner, "spPeriods");
    // Period chain: record the pick, drop it if the pager already shows that page, tell the
    // presenter, then move the pager.
    Observable<Integer> spinnerSelections = ViewClickObservables.spinnerSelections(appCompatSpinner);
    
    Function1<Integer, Unit> periodIdHandler = new PeriodIdHandler(); 
    
    // doOnNext runs before the filter, so periodsPosition is updated even for picks that are then
    // dropped.
    Observable<Integer> periodsDoOnNext = spinnerSelections.doOnNext(o -> invokePeriodIdHandler(periodIdHandler, o));

    // Selections that already match the shown page are skipped
    Function1<Integer, Boolean> pageFilter = new CurrentPageFilter(binding);

    Observable<Integer> periodsFiltered = periodsDoOnNext.filter(o -> testPageFilter(pageFilter, o));

    Function1<Integer, Unit> periodPageHandler = new PeriodPageHandler();

    // The presenter is notified before the pager moves, because PageSelector runs only in the
    // subscriber.
    Observable<Integer> adapterDoOnNext = periodsFiltered.doOnNext(o -> invokePeriodPageHandler(periodPageHandler, o));

    Function1<Integer, Unit> pageSelector = new PageSelector(binding);

    Disposable disposable = adapterDoOnNext.subscribe(o -> invokePageSelector(pageSelector, o));

    Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
    // Both subscriptions are added to the fragment's disposables container.
    DisposableKt.addTo(disposable, getDisposables());

    AppCompatSpinner appCompatSpinner2 = binding.spinnerContainer.spStudents;
    Intrinsics.checkNotNullExpressionValue(appCompatSpinner2, "spStudents");
    // The student chain filters first and stores second. If it stored first, the comparison would
    // always match and every pick would be dropped.
    Observable<Integer> studentsSelections = ViewClickObservables.spinnerSelections(appCompatSpinner2);

    Function1<Integer, Unit> studentIdHandler = new StudentIdHandler();

    Function1<Integer, Boolean> studentFilter = new StudentChangeFilter();

    // With studentPosition 1, a repeated pick of 1 is dropped, including one reported by the
    // spinner after showStudents selected it. Picking 3 stores 3 and then calls selectStudent(3).
    Observable filteredStudents = studentsSelections.filter(o -> testStudentFilter(studentFilter, o));

    Observable<Integer> studentsDoOnNext = filteredStudents.doOnNext(o -> invokeStudentIdHandler(studentIdHandler, o));

    Function1<Integer, Unit> studentPageHandler = new StudentSelectionHandler();

    Disposable disposable2 = studentsDoOnNext.subscribe(o -> invokeStudentSelectionHandler(studentPageHandler, o));

    Intrinsics.checkNotNullExpressionValue(disposable2, "subscribe(...)");
    DisposableKt.addTo(disposable2, getDisposables());

    // Positions are restored after the chains are subscribed. The default 0 applies only when a
    // key is missing, so a saved -1 comes back as -1.
    if (bundle != null) {
      studentPosition = bundle.getInt("STUDENT_POSITION_SPINNER", 0);
      periodsPosition = bundle.getInt("PERIODS_POSITION_SPINNER", 0);
    }
    getAnalytics().logEvent(AnalyticsScreen.GRADES);
  }

  @Override
  public void hideMessage() {
    MarksView.DefaultImpls.hideMessage(this);
  }

  /**
   * This getter throws UninitializedPropertyAccessException while the field is null, so the return
   * null after it is never reached. The getters below follow the same pattern.
   */
  public final MarksPagerAdapter getAdapter() {
    MarksPagerAdapter marksPagerAdapter = this.adapter;
    if (marksPagerAdapter != null) {
      return marksPagerAdapter;
    }
    Intrinsics.throwUninitializedPropertyAccessException("adapter");
    return null;
  }

  @Override
  public FragmentMarksBinding getBinding() {
    // Every call returns the single binding held by bindingLazy.
    return (FragmentMarksBinding) bindingLazy.getValue();
  }

  public final PeriodsSpinnerAdapter getPeriodsSpinnerAdapter() {
    PeriodsSpinnerAdapter periodsSpinnerAdapter = this.periodsSpinnerAdapter;
    if (periodsSpinnerAdapter != null) {
      return periodsSpinnerAdapter;
    }
    Intrinsics.throwUninitializedPropertyAccessException("periodsSpinnerAdapter");
    return null;
  }

  public final MarksPresenter getPresenter() {
    MarksPresenter marksPresenter = this.presenter;
    if (marksPresenter != null) {
      return marksPresenter;
    }
    Intrinsics.throwUninitializedPropertyAccessException("presenter");
    return null;
  }

  public final Provider<MarksPresenter> getProviderPresenter() {
    Provider<MarksPresenter> presenterProvider = this.providerPresenter;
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
  public void showWeeks(WeekState.WeekSelection selection) {
    Intrinsics.checkNotNullParameter(selection, "weeksInfo");
    // Stored first so the setSelection call at the end uses this period.
    periodsPosition = selection.getSelectedIndex();

    PeriodsSpinnerAdapter periodsSpinnerAdapter = getPeriodsSpinnerAdapter();
    Iterable weeks = selection.getTitles();
    // withIndex yields a plain Iterable, so collectionSizeOrDefault falls back to 10 as the
    // initial capacity; the list still grows as needed.
    Iterable indexedWeeks = CollectionsKt.withIndex(weeks);
    ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexedWeeks, 10));
    Iterator iterator = indexedWeeks.iterator();

    while (iterator.hasNext()) {
      IndexedValue week = (IndexedValue) iterator.next();
      // The label comes from getValue(). The first flag marks the entry whose getIndex() equals the
      // week index, and the second marks the one equal to the period index.
      items.add(new PeriodsSpinnerAdapter.Item((String) week.getValue(), week.getIndex() == selection.getCurrentIndex(), week.getIndex() == selection.getSelectedIndex()));
    }
    periodsSpinnerAdapter.setItems(items);
    // Spinner index and pager page index are used as the same number throughout this class, so
    // getTitles and getPeriods are expected to line up entry for entry.
    getAdapter().setItems(selection.getPeriods());

    ViewPager2 pagerMarks = getBinding().pagerMarks;
    // pageChangeCallback keeps the callback last registered, so the next call can unregister it
    // before attaching one built for the new selection.
    PageChangeCallback weekPeriodPageChangeCallback = this.pageChangeCallback;
    if (weekPeriodPageChangeCallback != null) {
      pagerMarks.unregisterOnPageChangeCallback(weekPeriodPageChangeCallback);
    }
    // The handler captures this selection, so later page changes rebuild the spinner items from
    // these titles and this current index.
    Function1<Integer, Unit> onWeekChanged = new PeriodChangeHandler(selection);

    PageChangeCallback newCallback = new PageChangeCallback(null, null, onWeekChanged);
    pagerMarks.registerOnPageChangeCallback(newCallback);
    this.pageChangeCallback = newCallback;
    AppCompatSpinner appCompatSpinner = getBinding().spinnerContainer.spPeriods;
    Intrinsics.checkNotNullExpressionValue(appCompatSpinner, "spPeriods");
    // This runs last, after the callback swap, and selects the period stored at the top of this
    // method.
    SpinnerUtils.setSelection(appCompatSpinner, periodsPosition, false);
  }

  /**
   * Static accessors through which the inner handler classes read and write the shared positions
   * and dataReady.
   */
  public static final void setPeriodsPosition(MarksFragment marksFragment, int i) {
    marksFragment.periodsPosition = i;
  }

  public static final void setStudentPosition(MarksFragment marksFragment, int i) {
    marksFragment.studentPosition = i;
  }

  public static final void setDataReady(MarksFragment marksFragment, boolean z) {
    marksFragment.dataReady = z;
  }

  private static final void invokePeriodIdHandler(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    function1.invoke(obj);
  }

  /**
   * Unboxes the predicate's Boolean result for the Rx filter. A null item fails the p0 check
   * before the predicate runs.
   */
  public static final boolean testPageFilter(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    Intrinsics.checkNotNullParameter(obj, "p0");
    return ((Boolean) function1.invoke(obj)).booleanValue();
  }

  public static final void invokePeriodPageHandler(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    function1.invoke(obj);
  }

  private static final void invokePageSelector(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    function1.invoke(obj);
  }

  private static final boolean testStudentFilter(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    Intrinsics.checkNotNullParameter(obj, "p0");
    return ((Boolean) function1.invoke(obj)).booleanValue();
  }

  private static final void invokeStudentIdHandler(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    function1.invoke(obj);
  }

  private static final void invokeStudentSelectionHandler(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    function1.invoke(obj);
  }

  public static final int getStudentPosition(MarksFragment marksFragment) {
    return marksFragment.studentPosition;
  }

  public static final boolean isDataReady(MarksFragment marksFragment) {
    return marksFragment.dataReady;
  }

  /**
   * Each call takes a presenter from the injected provider. Moxy reaches this through
   * providePresenter and then stores the result in presenter through bind.
   */
  public final MarksPresenter createPresenter() {
    Object obj = getProviderPresenter().get();
    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
    return (MarksPresenter) obj;
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }

  /**
   * Receives the int page index from the pager callback that showWeeks registers.
   */
  public final class PeriodChangeHandler extends Lambda implements Function1 {

    public final WeekState.WeekSelection weeksInfo;

    @Override
    public Object invoke(Object obj) {
      // The Number cast accepts the boxed index handed over by the callback.
      invoke(((Number) obj).intValue());
      return Unit.INSTANCE;
    }

    public PeriodChangeHandler(WeekState.WeekSelection weeksInfo) {
      super(1);
      this.weeksInfo = weeksInfo;
    }

    public final void invoke(int i) {
      // The periods spinner follows the pager only after the first page change
      if (isDataReady(MarksFragment.this)) {
        // If the spinner then reports this pick, periodsPosition becomes i and CurrentPageFilter
        // drops it, because the pager already shows page i. selectPeriod is therefore not called
        // again.
        getBinding().spinnerContainer.spPeriods.setSelection(i, false);
      }
      PeriodsSpinnerAdapter periodsSpinnerAdapter = getPeriodsSpinnerAdapter();
      Iterable weeks = CollectionsKt.withIndex(weeksInfo.getTitles());

      ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(weeks, 10));
      Iterator iterator2 = weeks.iterator();
      while (iterator2.hasNext()) {
        IndexedValue week = (IndexedValue) iterator2.next();
        {
          // Titles A, B, C with current index 2 and page 1 give A(false,false), B(false,true) and
          // C(true,false).
          items.add(new PeriodsSpinnerAdapter.Item((String) week.getValue(),
              week.getIndex() == weeksInfo.getCurrentIndex(),
              week.getIndex() == i));
        }
      }

      periodsSpinnerAdapter.setItems(items);
      // Set only after the first run, so the first page change leaves the spinner where
      // showWeeks put it.
      setDataReady(MarksFragment.this, true);
    }
  }

  private class PeriodIdHandler extends Lambda implements Function1 {
    PeriodIdHandler() {
      super(1);
    }

    public Object invoke(Object obj) {
      invoke((Integer) obj);
      return Unit.INSTANCE;
    }

    public void invoke(Integer num) {
      // Stores the raw spinner index as the period position, whether or not the filter later
      // passes it.
      setPeriodsPosition(MarksFragment.this, (int) num);
    }
  }

  private class PeriodPageHandler extends Lambda implements Function1 {
    PeriodPageHandler() {
      super(1);
    }

    public Object invoke(Object obj) {
      invoke((Integer) obj);
      return Unit.INSTANCE;
    }

    public void invoke(Integer num) {
      // Runs only for picks that passed CurrentPageFilter, so the presenter is asked only for a
      // period the pager is not already showing.
      getPresenter().selectPeriod(num.intValue());
    }
  }

  private class StudentIdHandler extends Lambda implements Function1 {
    StudentIdHandler() {
      super(1);
    }

    public Object invoke(Object obj) {
      invoke((Integer) obj);
      return Unit.INSTANCE;
    }

    public void invoke(Integer num) {
      // Runs only after StudentChangeFilter has passed, so the stored value always changes here.
      setStudentPosition(MarksFragment.this, (int) num);
    }
  }


  private class StudentChangeFilter extends Lambda implements Function1 {
    StudentChangeFilter() {
      super(1);
    }

    public Object invoke(Object obj) {
      return invoke((Integer) obj);
    }

    public Boolean invoke(Integer integer) {
      Intrinsics.checkNotNullParameter(integer, "it");
      // The comparison uses the position stored before StudentIdHandler overwrites it for this
      // pick.
      return integer.intValue() != getStudentPosition(MarksFragment.this);
    }
  }

  private class StudentSelectionHandler extends Lambda implements Function1 {
    StudentSelectionHandler() {
      super(1);
    }

    public Object invoke(Object obj) {
      invoke((Integer) obj);
      return Unit.INSTANCE;
    }

    public void invoke(Integer num) {
      // The presenter is told last, when studentPosition already holds the new index.
      getPresenter().selectStudent((int) num);
    }
  }
}
