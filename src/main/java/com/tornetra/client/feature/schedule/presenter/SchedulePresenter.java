/*
 * Drives the schedule screen by loading students, choosing one, then loading and choosing a week
 * for that student. On the first view attach, loadStudents picks the student index from the cached
 * student id, shows the list and calls selectStudent. selectStudent stores the id, observes weeks
 * and picks a week from the cached week name or today's date. It then caches that week and shows
 * the result. The students and weeks fields are filled by doOnNext steps and read by the later map
 * steps and by the public select methods. Only one weeks subscription is kept at a time.
 */
package com.tornetra.client.feature.schedule.presenter;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.schedule.view.ScheduleView;

import app.view.WeekState;

import io.reactivex.Single;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import repository.LocalStateRepository;

import moxy.InjectViewState;

import usecase.ObserveWeeksUseCase;

import app.ui.common.ItemIndexFinder;

import app.mapper.PeriodLabelMapper;

import model.Student;
import model.Week;

import usecase.ObserveStudentsUseCase;

/**
 * Управляет логикой страницы "Расписание" и координацию вызов между Usecases и ViewState
 *
 * @property observeStudentsUseCase получает информацию о студентах
 * @property observeWeeksUseCase получает информацию о доступных неделях
 * @property periodsMapper преобразует студентов и недели в элементы для отображения
 * @property localStateRepository кэширует идентификаторы текущего студента и выбранной недели
 * @property findSelectedItem находит индекс выбранного элемента в списке
 */
@InjectViewState
public final class SchedulePresenter extends BasePresenter<ScheduleView> {
    private final ObserveStudentsUseCase observeStudentsUseCase;
    private final ObserveWeeksUseCase observeWeeksUseCase;
    private final PeriodLabelMapper periodsMapper;
    private final LocalStateRepository localStateRepository;
    private final ItemIndexFinder findSelectedItem;
    /**
     * The current weeks subscription is kept in its own field, outside getDisposables, so that
     * choosing another student can dispose the previous one.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Both lists start empty, so the bounds checks in selectStudent and selectWeek reject every
     * index until data has arrived.
     */
    private List<Student> students = CollectionsKt.emptyList();
    private List<Week> weeks = CollectionsKt.emptyList();

    public SchedulePresenter(ObserveStudentsUseCase observeStudentsUseCase,
                             ObserveWeeksUseCase observeWeeksUseCase,
                             PeriodLabelMapper periodsMapper,
                             LocalStateRepository localStateRepository,
                             ItemIndexFinder findSelectedItem) {
        super();
        this.observeStudentsUseCase = observeStudentsUseCase;
        this.observeWeeksUseCase = observeWeeksUseCase;
        this.periodsMapper = periodsMapper;
        this.localStateRepository = localStateRepository;
        this.findSelectedItem = findSelectedItem;
    }

    /**
     * Загружает и отображает список студентов, выбор происходит по кэшированному идентификатору студента.
     */
    private void loadStudents() {
        // The emitted list is saved to students before the map steps, because they read the field
        // rather than the emitted value; findSelectedIndex then gets the student ids and the
        // cached id.
        var observable = observeStudentsUseCase
                .execute(new ObserveStudentsUseCase.ObserveStudentsRequest())
                .doOnNext(list -> students = list)
                .map(it -> localStateRepository.getStudentId())
                .map(nameStudent -> findSelectedItem.findSelectedIndex(
                        students.stream().map(Student::getId).collect(Collectors.toList()),
                        nameStudent
                ))
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler());

        // Errors go to the shared error handler, and completion does nothing.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(observable, it -> {
                    getErrorHandler().handleError(it);
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE, indexSelected -> {
                    getViewState().showStudents(periodsMapper.toSubgroupViews(students), indexSelected);
                    // The same index given to showStudents drives selectStudent, so weeks load for
                    // the student shown as selected; an index outside students is dropped by its
                    // bounds check.
                    selectStudent(indexSelected);
                    return Unit.INSTANCE;
                }),
                getDisposables()
        );
    }

    /**
     * Находит текущую неделю по сегодняшней дате.
     */
    private int findCurrentPeriodIndex(List<Week> weeks) {
        // Returns the first week whose start-to-end range, inclusive at both ends, contains the
        // current time. If no week matches, it returns the last index, for example 2 when all
        // three weeks are past; an empty list gives 0.
        long today = System.currentTimeMillis();
        int index = 0;
        for (Week element : weeks) {
            if (today >= element.getStartDate().getTime() && today <= element.getEndDate().getTime()) {
                return index;
            }
            index++;
        }
        return !weeks.isEmpty() ? weeks.size() - 1 : index;
    }

    /**
     * Обрабатывает выбор недели пользователем.
     */
    public final void selectWeek(int number) {
        // An out-of-range number is ignored, and nothing is cached or shown.
        if (number < 0 || number >= weeks.size()) {
            return;
        }

        Week weeks = CollectionsKt.getOrNull(this.weeks, number);
        if (weeks != null) {
            String name = weeks.getName();
            // A null week name is cached as an empty string.
            localStateRepository.setWeekAndPeriod(name == null ? "" : name, weeks.getId());
        }

        getViewState().showPeriod(number);
    }

    /**
     * Сохраняет выбранного студента, загружает его недели и выбирает текущую неделю.
     *
     * @see ObserveWeeksUseCase
     */
    public final void selectStudent(int number) {
        if (number < 0 || number >= students.size()) {
            return;
        }

        // The id is read before the old subscription is disposed, so the stored id always matches
        // the chosen element.
        String studentId = students.get(number).getId();
        // Disposing the previous subscription stops a slower request for an earlier student from
        // overwriting weeks or the cached week.
        io.reactivex.disposables.Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // The id is written inside fromCallable, so the write runs on the io scheduler at
        // subscription time, before the weeks request starts.
        var observable = Single.fromCallable(() -> {
                    localStateRepository.setStudentId(studentId);
                    return Unit.INSTANCE;
                })
                .flatMapObservable(ignored -> observeWeeksUseCase.execute(new ObserveWeeksUseCase.ObserveWeeksRequest()))
                .doOnNext(weeks -> SchedulePresenter.this.weeks = weeks)
                .map(it -> localStateRepository.getWeekName())
                .map(selectedName -> {
                    // The date-based index is always passed as the fourth WeekSelection argument,
                    // whichever week ends up selected.
                    int selectedWeek = findCurrentPeriodIndex(SchedulePresenter.this.weeks);
                    int index;
                    // A non-empty cached name is looked up among the week names; an empty one
                    // falls back to today's week.
                    if (selectedName.length() > 0) {
                        index = findSelectedItem.findSelectedIndex(
                                SchedulePresenter.this.weeks.stream()
                                        .map(Week::getName).collect(Collectors.toList()),
                                selectedName);
                    } else index = selectedWeek;

                    // Here weeks is the field just set by doOnNext; indexOf needs an exact name
                    // match.
                    List<String> list = weeks.stream().map(Week::getName).collect(Collectors.toList());
                    int indexWeek = list.indexOf(selectedName);

                    // The cached name is not among these weeks, so it falls back to the index
                    // resolved above.
                    if (indexWeek == -1) {
                        return new WeekState.WeekSelection(periodsMapper.toDayMonthLabels(weeks),
                                periodsMapper.toWeekLabels(weeks), index, selectedWeek);
                    }
                    // An exact match wins over the lookup result; for example, a cached name found
                    // at position 2 selects 2.
                    return new WeekState.WeekSelection(periodsMapper.toDayMonthLabels(weeks),
                            periodsMapper.toWeekLabels(weeks), indexWeek, selectedWeek);

                })
                .doOnNext(weekOption -> {
                    // The chosen week is cached so later loads restore it; an empty list is
                    // skipped because get would throw.
                    if (!weeks.isEmpty()) {
                        var period = weeks.get(weekOption.getSelectedIndex());
                        String name = period.getName();
                        localStateRepository.setWeekAndPeriod(name == null ? "" : name, period.getId());
                    }
                })
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler());

        // This subscription is not added to getDisposables, which is why onDestroy and
        // selectStudent dispose it explicitly.
        this.disposable = SubscribersKt.subscribeBy(observable, it -> {
            getErrorHandler().handleError(it);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, weekState -> {
            getViewState().showWeeks(weekState);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        io.reactivex.disposables.Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Students are loaded only once, on the first attach of a view.
        loadStudents();
    }
}
