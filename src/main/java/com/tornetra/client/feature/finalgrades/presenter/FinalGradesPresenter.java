/*
 * Loads final grades in the background and shows them. onFirstViewAttach starts loadFinalGrades,
 * whose Rx chain reads the stored student id, runs the grades use case, keeps the distinct
 * students in grades and their grade items in gradesMap, and then finds the stored id's position.
 * On the main thread the view receives the student list and that position, and selectGrade shows
 * the matching grade and saves the choice. Static helpers adapt the Kotlin Function1 objects to Rx
 * callbacks and expose fields to the local lambda classes.
 */
package com.tornetra.client.feature.finalgrades.presenter;

import com.tornetra.client.base.BasePresenter;

import app.model.ScheduleResult;
import model.Student;
import entity.StudentFinalGrade;

import gradesview.FinalGradesView;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

import app.mapper.PeriodLabelMapper;

import model.FinalGradeItem;

import moxy.InjectViewState;

import repository.LocalStateRepository;

import app.rx.SchedulersProvider;

import app.ui.common.ItemIndexFinder;

import usecase.GetFinalGradesUseCase;

@InjectViewState
public final class FinalGradesPresenter extends BasePresenter<FinalGradesView> {

    public final SchedulersProvider schedulersProvider;
    public final GetFinalGradesUseCase getFinalGradesUseCase;
    public final LocalStateRepository localStateRepository;
    public final PeriodLabelMapper periodsMapper;
    public final ItemIndexFinder findSelectedItem;

    /**
     * Maps a student id to its grade item; MapStudents fills it and selectGrade reads it. It is
     * synchronized because it is written before observeOn and read after it, on the main thread.
     * putAll merges entries, so ids from an earlier load stay until a later load overwrites them.
     */
    public final Map<String, FinalGradeItem> gradesMap = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Holds the distinct students in arrival order, and GradesSetter replaces the whole list. It
     * is volatile for the same hand-off between threads, and positions in this list are the
     * positions used by the view and by selectGrade.
     */
    public volatile List<Student> grades = new ArrayList<>();

    /**
     * A null dependency fails construction at its check before any field is assigned.
     */
    public FinalGradesPresenter(SchedulersProvider schedulersProvider, GetFinalGradesUseCase getFinaleGradesUseCase, LocalStateRepository localStateRepository, PeriodLabelMapper periodsMapper, ItemIndexFinder findSelectedItem) {
        super();
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        Intrinsics.checkNotNullParameter(getFinaleGradesUseCase, "getFinaleGradesUseCase");
        Intrinsics.checkNotNullParameter(localStateRepository, "localStateRepository");
        Intrinsics.checkNotNullParameter(periodsMapper, "periodsMapper");
        Intrinsics.checkNotNullParameter(findSelectedItem, "findSelectedItem");
        this.schedulersProvider = schedulersProvider;
        this.getFinalGradesUseCase = getFinaleGradesUseCase;
        this.localStateRepository = localStateRepository;
        this.periodsMapper = periodsMapper;
        this.findSelectedItem = findSelectedItem;
    }

    public final void loadFinalGrades() {
        // Holds the last selected student id, read from the local state before loading
        final Ref.ObjectRef selectedKey = new Ref.ObjectRef();
        // Stays empty until the doOnSuccess below copies the stored id in, and FindGradeIndex
        // later in the same chain reads the filled value.
        selectedKey.element = "";
        final Function1 keyStore = new SelectedKeyStore(selectedKey);
        // fromCallable defers the repository read until subscription, so the read runs on the
        // scheduler chosen by subscribeOn below.
        Single source = Single.fromCallable(() -> getSelectedKey(this)).doOnSuccess(o -> consumeSelectedKey(keyStore, o));

        final class RequestGrades extends Lambda implements Function1 {
            RequestGrades() {
                super(1);
            }

            public final SingleSource invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The stored id is not passed on: every load sends a fresh default Params, and the
                // id only decides which row is selected afterwards.
                return getFinalGradesUseCase.execute(new GetFinalGradesUseCase.Params());
            }

            @Override
            public Object invoke(Object p1) {
                return invoke((String) p1);
            }
        }
        final Function1 request = new RequestGrades();

        Single source2 = source.flatMap(o -> applyFlatMapper(request, o));
        Function1 storeGrades = new GradesSetter(this);
        // GradesSetter must run before FindGradeIndex, because the index is looked up in the
        // grades list it fills.
        Single source3 = source2.doOnSuccess(o -> consumeGrades(storeGrades, o));

        final class MapStudents extends Lambda implements Function1 {
            MapStudents() {
                super(1);
            }

            public final ScheduleResult invoke(ScheduleResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Map map = gradesMap;
                Iterable iterable = (Iterable)it.getData();
                FinalGradesPresenter presenter = FinalGradesPresenter.this;
                // Sizes the map from the element count, using 10 when the count is unknown, and
                // never goes below 16. For example, 3 grades give a small computed capacity that
                // is raised to 16.
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16);
                Map map1 = new LinkedHashMap(capacity);
                Iterator iterator = iterable.iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    // If a student appears twice, the item from that student's last grade wins
                    // because later puts overwrite earlier ones, while grades keeps the student's
                    // first occurrence.
                    Pair pair = mapStudentItem(presenter, (StudentFinalGrade)element);
                    map1.put(pair.getFirst(), pair.getSecond());
                }

                map.putAll((Map)map1);
                Unit unit = Unit.INSTANCE;
                Throwable error = it.getError();
                // The grade data is replaced by Unit, but the error is carried forward, so a
                // partial result that has an error still reaches the view.
                return new ScheduleResult(unit, error);
            }

            @Override
            public Object invoke(Object p1) {
                ScheduleResult p12 = (ScheduleResult)p1;
                return this.invoke(p12);
            }
        }
        final Function1 mapStudents = new MapStudents();

        Single source4 = source3.map(o -> mapToGradeItems(mapStudents, o));

        final class FindGradeIndex extends Lambda implements Function1 {
            FindGradeIndex() {
                super(1);
            }

            public final ScheduleResult invoke(ScheduleResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ItemIndexFinder finder = getFindSelectedItem(FinalGradesPresenter.this);
                Iterable iterable = (Iterable)getGrades(FinalGradesPresenter.this);
                Iterable students = iterable;
                Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = students.iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    Student student = (Student)element;
                    Object id = student.getId();
                    destination.add(id);
                }

                Object ids = (List)destination;
                // Builds the ids in grades order and looks up the stored id among them. For ids
                // [a, b, c], a returned index of 1 makes ShowGrades select b.
                Integer index = finder.findSelectedIndex((List)ids, (String)selectedKey.element);
                Throwable error = it.getError();
                return new ScheduleResult(index, error);
            }

            @Override
            public Object invoke(Object p1) {
                return this.invoke((ScheduleResult)p1);
            }
        }
        final Function1 findGradeIndex = new FindGradeIndex();

        Single source5 = source4.map(o -> mapToGradeIndex(findGradeIndex, o));
        // subscribeOn moves the key read and the use-case subscription onto the io scheduler, and
        // observeOn delivers the result, and so every view call, on the main thread.
        Single subscribeOn2 = source5.subscribeOn(this.schedulersProvider.ioScheduler());
        Single observeOn2 = subscribeOn2.observeOn(this.schedulersProvider.mainThreadScheduler());

        final class ShowLoading extends Lambda implements Function1 {
            ShowLoading() {
                super(1);
            }

            public final void invoke(Disposable disposable) {
                getViewState().showLoading();
            }

            @Override
            public Object invoke(Object p1) {
                Disposable p12 = (Disposable)p1;
                this.invoke(p12);
                return Unit.INSTANCE;
            }
        }
        final Function1 showLoading = new ShowLoading();

        // doFinally hides the loading indicator after success, error or disposal, which pairs it
        // with the showLoading call made on subscribe.
        Single source6 = observeOn2.doOnSubscribe(o -> consumeSubscription(showLoading, o)).doFinally(() -> hideProgress(this));
        Intrinsics.checkNotNullExpressionValue(source6, "doFinally(...)");

        final class HandleError extends Lambda implements Function1 {
            HandleError() {
                super(1);
            }

            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Runs when any step fails, including a null stored id or a use-case error, and in
                // that case no list is shown.
                getErrorHandler().handleError(it);
            }

            @Override
            public Object invoke(Object p1) {
                this.invoke((Throwable)p1);
                return Unit.INSTANCE;
            }
        }

        final class ShowGrades extends Lambda implements Function1 {
            ShowGrades() {
                super(1);
            }

            public final void invoke(ScheduleResult result) {
                // The same index goes to the view together with the student list and to
                // selectGrade, which shows the detail for that position and saves its id.
                getViewState().showStudents(getPeriodsMapper(FinalGradesPresenter.this).toSubgroupViews(getGrades(FinalGradesPresenter.this)), ((Number)result.getData()).intValue());
                selectGrade(((Number)result.getData()).intValue());
                Throwable error = result.getError();
                // An error carried inside a successful result is reported only after the data has
                // been shown.
                if (error != null) {
                    getErrorHandler().handleError(error);
                }
            }

            @Override
            public Object invoke(Object p1) {
                this.invoke((ScheduleResult)p1);
                return Unit.INSTANCE;
            }
        }

        Disposable disposable = SubscribersKt.subscribeBy(source6, (Function1)(new HandleError()), (Function1)(new ShowGrades()));
        // Keeps the subscription in the presenter's disposables container instead of dropping it.
        DisposableKt.addTo(disposable, this.getDisposables());
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Loading starts on the first attach of a view, not on every attach.
        this.loadFinalGrades();
    }

    public final void selectGrade(int position) {
        // getOrNull makes a negative or out-of-range position do nothing.
        Student student = CollectionsKt.getOrNull(this.grades, position);
        if (student != null) {
            String studentId = student.getId();
            if (studentId != null) {
                // The id is saved before the map lookup, so it is stored even when no grade item
                // exists for it, and the next load will select it.
                this.localStateRepository.setStudentId(studentId);
                FinalGradeItem item = (FinalGradeItem)this.gradesMap.get(studentId);
                if (item != null) {
                    this.getViewState().showGrade(item);
                }
            }
        }
    }

    public final Pair toStudentItem(StudentFinalGrade grade) {
        // Pairs the student id with the item built from that grade, giving the key and value that
        // MapStudents puts into gradesMap.
        return new Pair(grade.getStudent().getId(), FinalGradeItem.Companion.from(grade.getGrade()));
    }

    /**
     * These adapters let Rx callbacks call the Kotlin Function1 objects. Each rejects a null
     * function first, and the adapters that map values also reject a null value.
     */
    public static final void consumeSelectedKey(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    public static final ScheduleResult mapToGradeIndex(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ScheduleResult)function.invoke(p0);
    }

    public static final void consumeSubscription(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    public static final SingleSource applyFlatMapper(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (SingleSource)function.invoke(p0);
    }

    public static final void consumeGrades(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    public static final ScheduleResult mapToGradeItems(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ScheduleResult)function.invoke(p0);
    }

    public static final void hideProgress(FinalGradesPresenter $this) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        // Called from doFinally, so it runs however the load ends.
        $this.getViewState().hideLoading();
    }

    public static final Pair mapStudentItem(FinalGradesPresenter $this, StudentFinalGrade p1) {
        return $this.toStudentItem(p1);
    }

    /**
     * These static accessors let the local lambda classes and GradesSetter reach the presenter's
     * fields through the instance passed in.
     */
    public static final ItemIndexFinder getFindSelectedItem(FinalGradesPresenter $this) {
        return $this.findSelectedItem;
    }

    public static final List getGrades(FinalGradesPresenter $this) {
        return $this.grades;
    }

    public static final GetFinalGradesUseCase getGetFinalGradesUseCase(FinalGradesPresenter $this) {
        return $this.getFinalGradesUseCase;
    }

    public static final Map getGradesMap(FinalGradesPresenter $this) {
        return $this.gradesMap;
    }

    public static final PeriodLabelMapper getPeriodsMapper(FinalGradesPresenter $this) {
        return $this.periodsMapper;
    }

    public static final void setGrades(FinalGradesPresenter $this, List grades) {
        $this.grades = grades;
    }

    public static final String getSelectedKey(FinalGradesPresenter $this) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        // Called inside fromCallable, so this repository read happens on the subscribeOn
        // scheduler.
        return $this.localStateRepository.getStudentId();
    }
}
