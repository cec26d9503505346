/*
 * Drives the diary screen: on the first view attach it loads the user profile and hands it to
 * UserProfileReporter, and starts watching the student list. Each student list that arrives is
 * stored, matched against the stored student id, and shown with the resolved index. Showing
 * students calls loadWeeks for that index, which saves the student id, subscribes to the weeks
 * stream, stores each week list, and shows the chosen week and the current week. The students and
 * weeks fields hold the latest lists, and the later steps read those fields rather than the
 * emitted values, so each list must be assigned before those steps run. The profile and student
 * subscriptions join the shared disposables, while the weeks subscription is kept alone in
 * disposable so it can be replaced on each student switch and disposed in onDestroy.
 */
package com.tornetra.client.feature.diary.presenter;

import android.util.Log;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.diary.view.DiaryView;

import app.view.WeekState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import repository.LocalStateRepository;
import repository.ProfileRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.mapper.PeriodLabelMapper;
import app.ui.common.ItemIndexFinder;

import kotlin.jvm.functions.Function1;

import moxy.InjectViewState;

import usecase.ObserveWeeksUseCase;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import usecase.ObserveStudentsUseCase;

import model.Student;
import model.Profile;
import model.Week;

@InjectViewState
public final class DiaryPresenter extends BasePresenter<DiaryView> {

    public final ObserveStudentsUseCase observeStudentsUseCase;
    public final ObserveWeeksUseCase observeWeeksUseCase;
    /**
     * Builds the subgroup views from students and the day-month and week labels from weeks.
     */
    public final PeriodLabelMapper periodsMapper;
    /**
     * Holds the selected student id, week name and week/period, which the chains below both read
     * and write.
     */
    public final LocalStateRepository localStateRepository;
    /**
     * Turns a stored student id or week name into an index within a list of ids or names.
     */
    public final ItemIndexFinder findSelectedItem;
    public final ProfileRepository profileRepository;

    /**
     * Starts empty, so loadWeeks rejects every index and no weeks load until the first student
     * list arrives.
     */
    public List<Student> students = CollectionsKt.emptyList();
    /**
     * onWeekSelected checks indexes against this list, so every selection is ignored until a week
     * list arrives.
     */
    public List<Week> weeks = CollectionsKt.emptyList();
    /**
     * Holds only the current weeks chain; loadWeeks disposes the previous chain before starting
     * the next, so at most one student's weeks stream stays live.
     */
    public Disposable disposable;

    public DiaryPresenter(
            ObserveStudentsUseCase observeStudentsUseCase,
            ObserveWeeksUseCase observeWeeksUseCase,
            PeriodLabelMapper periodsMapper,
            LocalStateRepository localStateRepository,
            ItemIndexFinder findSelectedItem,
            ProfileRepository profileRepository
    ) {
        // The checks run before any field is set, so a missing dependency fails here with the
        // parameter's name instead of later inside a stream.
        Intrinsics.checkNotNullParameter(observeStudentsUseCase, "observeStudentsUseCase");
        Intrinsics.checkNotNullParameter(observeWeeksUseCase, "observeWeeksUseCase");
        Intrinsics.checkNotNullParameter(periodsMapper, "periodsMapper");
        Intrinsics.checkNotNullParameter(localStateRepository, "localStateRepository");
        Intrinsics.checkNotNullParameter(findSelectedItem, "findSelectedItem");
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        this.observeStudentsUseCase = observeStudentsUseCase;
        this.observeWeeksUseCase = observeWeeksUseCase;
        this.periodsMapper = periodsMapper;
        this.localStateRepository = localStateRepository;
        this.findSelectedItem = findSelectedItem;
        this.profileRepository = profileRepository;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The profile load and the student stream run independently; neither waits for the other.
        loadUserProfile();
        observeStudents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null if loadWeeks never got past its bounds check, which is why the null check is
        // needed.
        Disposable current = disposable;
        if (current != null) {
            current.dispose();
        }
    }

    public final void onWeekSelected(int weekIndex, int studentIndex) {
        // An index outside weeks does nothing; a valid one saves that week's name and id and then
        // shows the period.
        if (weekIndex >= 0 && weekIndex < weeks.size()) {
            Week week = (Week) CollectionsKt.getOrNull(weeks, weekIndex);
            if (week != null) {
                LocalStateRepository repository = localStateRepository;
                String name = week.getName();
                if (name == null) {
                    // A null week name is saved as an empty string; WeekPersister applies the same
                    // fallback.
                    name = "";
                }
                repository.setWeekAndPeriod(name, week.getId());
            }
            // Runs for any in-range index, even when the list element itself is null and nothing
            // was saved.
            getViewState().showPeriod(weekIndex);
        }
    }

    public final void loadUserProfile() {
        // The profile is fetched on the io scheduler and delivered on the main thread, where
        // UserProfileReporter runs.
        Single<Profile> profile = profileRepository.getProfile().subscribeOn(getSchedulers().ioScheduler()).observeOn(getSchedulers().mainThreadScheduler());
        Intrinsics.checkNotNullExpressionValue(profile, "observeOn(...)");
        // subscribeBy takes onError before onSuccess, so a failure is only logged and a success is
        // reported.
        Disposable subscription = SubscribersKt.subscribeBy(profile, new ProfileErrorLogger(), UserProfileReporter.INSTANCE);
        // Added to the shared disposables rather than to disposable, so loadWeeks never cancels
        // it.
        DisposableKt.addTo(subscription, getDisposables());
    }

    /**
     * Logs a fixed message tagged with the presenter's simple class name; the Throwable itself is
     * not written to the log.
     */
    private final class ProfileErrorLogger extends Lambda implements Function1 {

        ProfileErrorLogger() {
            super(1);
        }

        public final void log(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Log.e(DiaryPresenter.this.getClass().getSimpleName(), "Unable to get user profile.");
        }

        @Override
        public Object invoke(java.lang.Object obj) {
            log((Throwable) obj);
            return Unit.INSTANCE;
        }
    }

    private final void observeStudents() {
        // The stream can emit many lists, and each list runs through the whole chain below.
        Observable<List<Student>> studentsSource = observeStudentsUseCase.execute(new ObserveStudentsUseCase.ObserveStudentsRequest());
        final class StudentsSaver extends Lambda implements Function1 {

            StudentsSaver() {
                super(1);
            }

            public final void save(List list) {
                DiaryPresenter diaryPresenter = DiaryPresenter.this;
                Intrinsics.checkNotNull(list);
                // Must happen before the index is resolved, because StudentIndexResolver and
                // StudentsRenderer read this field rather than the emitted list.
                diaryPresenter.students = list;
            }

            @Override
            public Object invoke(Object obj) {
                save((List) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 saveStudents = new StudentsSaver();
        Observable<List<Student>> savedStudents = studentsSource.doOnNext(obj -> consumeStudents(saveStudents, obj));
        final class SelectedStudentIdReader extends Lambda implements Function1 {

            SelectedStudentIdReader() {
                super(1);
            }

            public final String read(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The emitted list is ignored; the id is read from localStateRepository afresh for
                // each list.
                Object studentId = localStateRepository.getStudentId();
                return (String) studentId;
            }

            @Override
            public Object invoke(Object obj) {
                return read((List) obj);
            }
        }
        Function1 readStudentId = new SelectedStudentIdReader();
        Observable studentIds = savedStudents.map(obj -> mapToSelectedStudentId(readStudentId, obj));
        final class StudentIndexResolver extends Lambda implements Function1 {

            StudentIndexResolver() {
                super(1);
            }

            public final Integer resolve(String idStudent) {
                Intrinsics.checkNotNullParameter(idStudent, "idStudent");
                ItemIndexFinder itemIndexFinder = findSelectedItem;
                Iterable iterable = students;

                // Ids are collected in the same order as students, so the returned position is
                // also a position in students, and loadWeeks later indexes students with it.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Student student : (Iterable<Student>) iterable) {
                    arrayList.add(student.getId());
                }
                return itemIndexFinder.findSelectedIndex(arrayList, idStudent);
            }

            @Override
            public Object invoke(Object obj) {
                return resolve((String) obj);
            }
        }
        Function1 resolveStudentIndex = new StudentIndexResolver();
        Observable<Integer> studentIndexes = studentIds.map(obj -> mapToStudentIndex(resolveStudentIndex, obj));
        // subscribeOn makes the subscription to the student stream happen on the io scheduler;
        // observeOn delivers each index on the main thread, where the view and loadWeeks are
        // called.
        Observable<Integer> scheduledIndexes = studentIndexes.subscribeOn(getSchedulers().ioScheduler()).observeOn(getSchedulers().mainThreadScheduler());
        Intrinsics.checkNotNullExpressionValue(scheduledIndexes, "observeOn(...)");
        final class ErrorLogger extends Lambda implements Function1 {

            ErrorLogger() {
                super(1);
            }

            public final void log(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // An error goes to the shared error handler and ends this chain, so later student
                // lists are no longer observed.
                getErrorHandler().handleError(it);
            }

            @Override
            public Object invoke(Object obj) {
                log((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        final class StudentsRenderer extends Lambda implements Function1 {

            StudentsRenderer() {
                super(1);
            }

            public final void render(Integer num) {
                DiaryView viewState = getViewState();
                // The view gets the subgroup views built from the stored students together with
                // the resolved index.
                List items = periodsMapper.toSubgroupViews(students);
                Intrinsics.checkNotNull(num);
                viewState.showStudents(items, num.intValue());
                // Every new student list reloads weeks for the resolved index, replacing any
                // earlier weeks subscription.
                loadWeeks(num.intValue());
            }

            @Override
            public Object invoke(Object obj) {
                render((Integer) obj);
                return Unit.INSTANCE;
            }
        }
        // onComplete does nothing.
        Disposable subscription = SubscribersKt.subscribeBy(scheduledIndexes, new ErrorLogger(), () -> Unit.INSTANCE, new StudentsRenderer());
        // Kept in the shared disposables, so it is not cancelled when loadWeeks swaps the weeks
        // subscription.
        DisposableKt.addTo(subscription, getDisposables());
    }

    public final void loadWeeks(int selectedIndexStudent) {
        // An index such as -1, or any index while students is still empty, returns early and
        // leaves the running weeks subscription in place.
        if (selectedIndexStudent < 0 || selectedIndexStudent >= students.size()) {
            return;
        }

        String id = students.get(selectedIndexStudent).getId();

        // The previous weeks chain is disposed first, so emissions for an earlier student cannot
        // overwrite weeks or the view after a switch.
        Disposable current = disposable;
        if (current != null) {
            current.dispose();
        }

        DiaryPresenter diaryPresenter = this;
        // fromCallable delays the save until subscription, so the id is stored on the io scheduler
        // before the weeks request is made.
        Single saveStudent = Single.fromCallable(() -> saveStudentId(diaryPresenter, id));
        final class WeeksLoader extends Lambda implements Function1 {

            WeeksLoader() {
                super(1);
            }

            public final ObservableSource load(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The Unit from the save only orders the steps; the weeks request itself carries
                // no student id.
                return observeWeeksUseCase.execute(new ObserveWeeksUseCase.ObserveWeeksRequest());
            }

            @Override
            public Object invoke(Object obj) {
                return load((Unit) obj);
            }
        }
        Function1 loadWeeksFunction = new WeeksLoader();
        Observable weeksSource = saveStudent.flatMapObservable(obj -> mapToObservable(loadWeeksFunction, obj));
        final class WeeksSaver extends Lambda implements Function1 {

            WeeksSaver() {
                super(1);
            }

            public final void save(List list) {
                DiaryPresenter presenter = DiaryPresenter.this;
                Intrinsics.checkNotNull(list);
                // Stored before the name is read and the selection resolved, because
                // WeekSelectionResolver and WeekPersister read weeks from this field.
                presenter.weeks = list;
            }

            @Override
            public Object invoke(Object obj) {
                save((List) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 saveWeeks = new WeeksSaver();
        Observable savedWeeks = weeksSource.doOnNext(obj -> consumeWeeks(saveWeeks, obj));
        final class WeekNameReader extends Lambda implements Function1 {

            WeekNameReader() {
                super(1);
            }

            public final String read(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The emitted list is ignored; the stored week name is read afresh for each week
                // list.
                Object weekName = localStateRepository.getWeekName();
                return (String) weekName;
            }

            @Override
            public Object invoke(Object obj) {
                return read((List) obj);
            }
        }
        Function1 readWeekName = new WeekNameReader();
        Observable weekNames = savedWeeks.map(obj -> mapToWeekName(readWeekName, obj));
        final class WeekSelectionResolver extends Lambda implements Function1 {

            WeekSelectionResolver() {
                super(1);
            }

            /**
             * Selection order: the stored week name, read as each list of weeks arrives, wins if it
             * is among the week names; otherwise a non-empty stored name is looked up with the
             * finder; otherwise the current week is used. For example, with names [A, B, C] and a
             * stored name of B, the index is 1.
             */
            public final WeekState.WeekSelection resolve(String nameWeek) {
                Intrinsics.checkNotNullParameter(nameWeek, "nameWeek");
                DiaryPresenter presenter = DiaryPresenter.this;

                // Computed on every call, whichever branch wins, because the selection always
                // carries the current week's index.
                int currentWeekIndex = presenter.currentWeekIndexOf(presenter.weeks);

                int index;
                if (nameWeek.length() > 0) {
                    ItemIndexFinder itemIndexFinder = findSelectedItem;
                    Iterable iterable = weeks;
                    ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Week week : (Iterable<Week>) iterable) {
                        names.add(week.getName());
                    }
                    // This result is used only when the exact scan below finds no week with the
                    // stored name.
                    index = itemIndexFinder.findSelectedIndex(names, nameWeek);
                } else {
                    index = currentWeekIndex;
                }

                Iterable iterable = weeks;
                ArrayList allNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Week week : (Iterable<Week>) iterable) {
                    allNames.add(week.getName());
                }

                String selectedWeek = nameWeek;

                // Exact-equality scan that gives the first matching position or -1; for names [A,
                // B, C] and stored C it stops at 2, and for stored D it runs past the end and
                // gives -1.
                Iterator it = allNames.iterator();
                int position = 0;
                while (true) {
                    if (!it.hasNext()) {
                        position = -1;
                        break;
                    }

                    if (!Intrinsics.areEqual(it.next(), selectedWeek)) {
                        position++;
                    } else {
                        break;
                    }
                }
                int savedIndex = position;

                // Both branches build the same labels from weeks and differ only in the selected
                // index; a stored D among [A, B, C] falls back to index.
                return savedIndex == -1 ? new WeekState.WeekSelection(periodsMapper.toDayMonthLabels(weeks), periodsMapper.toWeekLabels(weeks), index, currentWeekIndex) : new WeekState.WeekSelection(periodsMapper.toDayMonthLabels(weeks), periodsMapper.toWeekLabels(weeks), savedIndex, currentWeekIndex);
            }

            @Override
            public Object invoke(Object obj) {
                return resolve((String) obj);
            }
        }
        final Function1 resolveSelection = new WeekSelectionResolver();
        Observable selections = weekNames.map(obj -> mapToWeekState(resolveSelection, obj));
        final class WeekPersister extends Lambda implements Function1 {

            WeekPersister() {
                super(1);
            }

            public final void persist(WeekState.WeekSelection selection) {
                // An empty week list skips the save, because there is no week to look up.
                if (!weeks.isEmpty()) {
                    // Writes the chosen week back on every emission, so the stored name matches
                    // the week the view is about to show.
                    Week week = weeks.get(selection.getSelectedIndex());
                    LocalStateRepository repository = localStateRepository;
                    String name = week.getName();
                    if (name == null) {
                        name = "";
                    }
                    repository.setWeekAndPeriod(name, week.getId());
                }
            }

            @Override
            public Object invoke(Object obj) {
                persist((WeekState.WeekSelection) obj);
                return Unit.INSTANCE;
            }
        }
        final Function1 persistWeek = new WeekPersister();
        // Saving happens before the switch to the main thread; only rendering reaches the main
        // thread.
        Observable<WeekState.WeekSelection> scheduledSelections = selections.doOnNext(obj -> applyWeekSelection(persistWeek, obj)).subscribeOn(getSchedulers().ioScheduler()).observeOn(getSchedulers().mainThreadScheduler());
        Intrinsics.checkNotNullExpressionValue(scheduledSelections, "observeOn(...)");
        final class WeekErrorLogger extends Lambda implements Function1 {

            WeekErrorLogger() {
                super(1);
            }

            public final void log(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // An error also ends this chain; the next loadWeeks call starts a new one.
                getErrorHandler().handleError(it);
            }

            @Override
            public Object invoke(Object obj) {
                log((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        final class WeekSelectionRenderer extends Lambda implements Function1 {

            WeekSelectionRenderer() {
                super(1);
            }

            public final void render(WeekState.WeekSelection selection) {
                DiaryView viewState = getViewState();
                // Runs on the main thread and gets the labels together with both the selected and
                // the current index.
                Intrinsics.checkNotNull(selection);
                viewState.showWeeks(selection);
            }

            @Override
            public Object invoke(Object obj) {
                render((WeekState.WeekSelection) obj);
                return Unit.INSTANCE;
            }
        }
        // onComplete does nothing.
        disposable = SubscribersKt.subscribeBy(scheduledSelections, new WeekErrorLogger(), () -> Unit.INSTANCE, new WeekSelectionRenderer());
    }

    // Index of the week containing the current time; otherwise the last week, or 0 when there are none.
    public final int currentWeekIndexOf(List items) {
        // Read once, so every week is compared against the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        int index = 0;
        for (Object obj : items) {
            int next = index + 1;
            // Keeps the int counter from wrapping to a negative value on an extremely long list.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Week week = (Week) obj;
            // Both bounds are inclusive, so an instant that falls on one week's end and the next
            // week's start goes to the earlier week, which is matched first in list order.
            if (currentTimeMillis >= week.getStartDate().getTime() && currentTimeMillis <= week.getEndDate().getTime()) {
                return index;
            }
            index = next;
        }
        // For 4 weeks none of which contains now, this gives 3; the 0 returned for an empty list
        // is never used to index weeks, because WeekPersister skips empty lists.
        return !items.isEmpty() ? items.size() - 1 : 0;
    }

    /**
     * These static adapters let the RxJava operator lambdas call a Function1: each one checks that
     * the function is non-null and invokes it, and the map variants also reject a null input and
     * cast the result to the type the next operator expects.
     */
    public static final void consumeStudents(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    public static final String mapToSelectedStudentId(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Object invoke = tmp0.invoke(p0);
        return (String) invoke;
    }

    public static final Integer mapToStudentIndex(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Object invoke = tmp0.invoke(p0);
        return (Integer) invoke;
    }

    public static final void consumeWeeks(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    public static final void applyWeekSelection(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    public static final String mapToWeekName(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Object invoke = tmp0.invoke(p0);
        return (String) invoke;
    }

    /**
     * Called from inside Single.fromCallable, so the id is saved only when the weeks chain is
     * subscribed; the Unit it returns is the value WeeksLoader receives.
     */
    public static final Unit saveStudentId(DiaryPresenter diaryPresenter, String idStudent) {
        Intrinsics.checkNotNullParameter(diaryPresenter, "this$0");
        Intrinsics.checkNotNullParameter(idStudent, "$studentId");
        diaryPresenter.localStateRepository.setStudentId(idStudent);
        return Unit.INSTANCE;
    }

    public static final WeekState.WeekSelection mapToWeekState(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Object invoke = tmp0.invoke(p0);
        return (WeekState.WeekSelection) invoke;
    }

    public static final ObservableSource mapToObservable(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Object invoke = tmp0.invoke(p0);
        return (ObservableSource) invoke;
    }
}
