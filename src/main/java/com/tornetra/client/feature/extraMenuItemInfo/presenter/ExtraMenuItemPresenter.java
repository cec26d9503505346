/*
 * Loads the student list when the first view attaches and finds which student matches the stored
 * student id. The list is then shown together with that selected index. The students field is
 * shared state: the stream writes it in doOnNext, later stages and the subscriber read it, and
 * onItemClick uses it to turn a clicked position into an id that is saved locally. Errors go to
 * the inherited error handler. The subscription is kept in the presenter's disposables.
 */
package com.tornetra.client.feature.extraMenuItemInfo.presenter;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.extraMenuItemInfo.view.ExtraMenuItemInfoView;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.mapper.PeriodLabelMapper;

import model.Student;

import moxy.InjectViewState;

import repository.LocalStateRepository;

import app.navigation.OpenLinkAction;
import app.navigation.Router;

import app.ui.common.ItemIndexFinder;

import usecase.ObserveStudentsUseCase;

@InjectViewState
public final class ExtraMenuItemPresenter extends BasePresenter<ExtraMenuItemInfoView> {
    public final ObserveStudentsUseCase observeStudentsUseCase;
    public final PeriodLabelMapper studentsMapper;
    public final LocalStateRepository localStateRepository;
    public final ItemIndexFinder findSelectedItem;
    public final Router router;

    /**
     * Starts empty, so onItemClick ignores every index until the first list arrives.
     */
    public List students = CollectionsKt.emptyList();

    public ExtraMenuItemPresenter(ObserveStudentsUseCase observeStudentsUseCase, PeriodLabelMapper studentsMapper, LocalStateRepository localStateRepository, ItemIndexFinder findSelectedItem, Router router) {
        super();

        Intrinsics.checkNotNullParameter(observeStudentsUseCase, "observeStudentsUseCase");
        Intrinsics.checkNotNullParameter(studentsMapper, "studentsMapper");
        Intrinsics.checkNotNullParameter(localStateRepository, "localStateRepository");
        Intrinsics.checkNotNullParameter(findSelectedItem, "findSelectedItem");
        Intrinsics.checkNotNullParameter(router, "router");

        this.observeStudentsUseCase = observeStudentsUseCase;
        this.studentsMapper = studentsMapper;
        this.localStateRepository = localStateRepository;
        this.findSelectedItem = findSelectedItem;
        this.router = router;
    }

    @Override
    public void onFirstViewAttach(){
        loadStudents();
    }

    /**
     * The chain runs in this order: store each emitted list, read the stored student id, map it to
     * a position among the students' ids, then show the items on the main thread.
     */
    private final void loadStudents() {
        Observable studentsObservable = observeStudentsUseCase.execute(new ObserveStudentsUseCase.ObserveStudentsRequest());
        Function1 consumeStudents = new Function1(){

            public final void consume(List list) {
                Intrinsics.checkNotNull(list);
                students = list;
            }

            public Object invoke(Object obj) {
                consume((List)obj);
                return Unit.INSTANCE;
            }
        };
        // doOnNext stores the list before the maps run, so the later stages read the same list
        // through the field.
        Observable consumedObservable =  studentsObservable.doOnNext((obj -> invokeConsumer(consumeStudents, obj)));
        Function1 mapToName = new Function1(){

            // The emitted list is ignored; the stage returns the stored student id from
            // localStateRepository.
            public final String map(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return localStateRepository.getStudentId();
            }

            public Object invoke(Object obj) {
                return map((List)obj);
            }
        };
        Observable nameObservable = consumedObservable.map((obj -> invokeMapToName(mapToName, obj)));
        Function1 mapToId = new Function1(){

            public final Integer map(String idStudent) {
                Intrinsics.checkNotNullParameter(idStudent, "idStudent");
                ItemIndexFinder finder = findSelectedItem;
                Iterable iterable = students;
                // collectionSizeOrDefault sizes the list from the iterable when it is a
                // collection, and uses 10 otherwise.
                ArrayList studentIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object item : iterable) {
                    studentIds.add(((Student)item).getId());
                }

                // The finder receives the ids in list order and the stored id, and its Integer
                // becomes the selected position passed on to the view.
                return finder.findSelectedIndex(studentIds, idStudent);
            }

            public Object invoke(Object obj) {
                return map((String)obj);
            }
        };
        Observable idObservable = nameObservable.map((obj -> invokeMapToId(mapToId, obj)));
        // The upstream stages, including the write to students, run on the io scheduler; the
        // result is handled on the main thread.
        Observable s = idObservable
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler());
        Intrinsics.checkNotNullExpressionValue(s, "observeOn(...)");
        Function1 errorHandler = new Function1() {

            public final void accept(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                getErrorHandler().handleError(it);
            }

            public Object invoke(Object obj) {
                accept((Throwable)obj);
                return Unit.INSTANCE;
            }
        };
        Function1 itemsShower = new Function1() {
            public final void accept(Integer it) {
                ExtraMenuItemInfoView viewState = getViewState();
                // The items are built from the students field at delivery time, not from a value
                // passed along the stream.
                List items = studentsMapper.toSubgroupViews(students);
                // A null index from the finder fails here, before showItems is called.
                Intrinsics.checkNotNull(it);
                viewState.showItems(items, it.intValue());
            }

            public Object invoke(Object obj) {
                accept((Integer)obj);
                return Unit.INSTANCE;
            }
        };
        // Arguments in order: error callback, a completion callback that does nothing, and the
        // per-index callback.
        DisposableKt.addTo(SubscribersKt.subscribeBy(s, errorHandler, () -> Unit.INSTANCE, itemsShower), getDisposables());
    }

    /**
     * This helper and the two below adapt Kotlin Function1 objects to RxJava's callbacks. The two
     * mapping helpers also reject a null argument and cast the result.
     */
    private static final void invokeConsumer(Function1 function, Object p0){
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    private static final String invokeMapToName(Function1 function, Object p0){
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (String)function.invoke(p0);
    }

    private static final Integer invokeMapToId(Function1 function, Object p0){
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Integer)function.invoke(p0);
    }

    public final void openUrl(String url){
        Intrinsics.checkNotNullParameter(url, "url");
        // Navigation goes through the router as an OpenLinkAction with the given url.
        router.navigateTo(new OpenLinkAction(url));
    }

    /**
     * Shows the page of the stored selected student.
     */
    public final void showStudentPage(){
        getViewState().showStudentPage(localStateRepository.getStudentId());
    }

    public final void onItemClick(int selectedItemIndex){
        // Out-of-range positions are ignored. For example, with 3 students, index 3 or -1 does
        // nothing, while index 1 stores the second student's id.
        if(selectedItemIndex < 0 || selectedItemIndex >= students.size()) {
            return;
        }else {
            String studentId = ((Student)students.get(selectedItemIndex)).getId();
            // Only the stored id changes; the view is not refreshed here.
            localStateRepository.setStudentId(studentId);
            return;
        }
    }
}
