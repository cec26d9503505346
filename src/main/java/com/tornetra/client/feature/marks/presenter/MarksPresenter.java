package com.tornetra.client.feature.marks.presenter;

import app.mapper.PeriodLabelMapper;
import app.ui.common.ItemIndexFinder;
import app.view.WeekState;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.marks.view.MarksView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import model.PeriodModel;
import model.Student;

import moxy.InjectViewState;

import repository.LocalStateRepository;
import repository.PeriodRepositoryContract;

import usecase.ObserveStudentsUseCase;

/**
 * The marks screen: the students to choose from and, for the chosen student, the study periods,
 * one marks page each. The chosen student and period are kept in the local state, which the pages
 * read when they load.
 */
@InjectViewState
public final class MarksPresenter extends BasePresenter<MarksView> {

    private final ObserveStudentsUseCase observeStudentsUseCase;
    private final PeriodRepositoryContract periodRepository;
    private final PeriodLabelMapper periodLabelMapper;
    private final LocalStateRepository localStateRepository;
    private final ItemIndexFinder itemIndexFinder;

    private List<Student> students = Collections.emptyList();
    /**
     * The day ranges ("yyyyMMdd-yyyyMMdd") of the shown periods, in spinner and page order.
     */
    private List<String> periods = Collections.emptyList();
    private Disposable periodsDisposable;

    public MarksPresenter(ObserveStudentsUseCase observeStudentsUseCase, PeriodRepositoryContract periodRepository,
            PeriodLabelMapper periodLabelMapper, LocalStateRepository localStateRepository,
            ItemIndexFinder itemIndexFinder) {
        this.observeStudentsUseCase = observeStudentsUseCase;
        this.periodRepository = periodRepository;
        this.periodLabelMapper = periodLabelMapper;
        this.localStateRepository = localStateRepository;
        this.itemIndexFinder = itemIndexFinder;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        observeStudents();
    }

    /**
     * Every list of students selects the saved student (the first one when none is saved) and
     * shows that student's periods.
     */
    private void observeStudents() {
        getDisposables().add(observeStudentsUseCase.execute(new ObserveStudentsUseCase.ObserveStudentsRequest())
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .subscribe(list -> {
                    students = list;
                    List<String> ids = new ArrayList<>();
                    for (Student student : list) {
                        ids.add(student.getId());
                    }
                    int index = itemIndexFinder.findSelectedIndex(ids, localStateRepository.getStudentId());
                    getViewState().showStudents(periodLabelMapper.toSubgroupViews(list), index);
                    selectStudent(index);
                }, getErrorHandler()::handleError));
    }

    /**
     * Saves the student and shows their periods: the saved period when it is one of them, else
     * the period of today, else the last one begun.
     */
    public final void selectStudent(int position) {
        if (position < 0 || position >= students.size()) {
            return;
        }
        String studentId = students.get(position).getId();
        localStateRepository.setStudentId(studentId);
        if (periodsDisposable != null) {
            periodsDisposable.dispose();
        }
        periodsDisposable = periodRepository.getPeriods(studentId)
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .subscribe(list -> showPeriods((List<PeriodModel>) list), getErrorHandler()::handleError);
        getDisposables().add(periodsDisposable);
    }

    private void showPeriods(List<PeriodModel> list) {
        List<String> titles = new ArrayList<>();
        for (PeriodModel period : list) {
            titles.add(period.getName());
        }
        periods = periodLabelMapper.toPeriodLabels(list);
        int current = currentIndex(list, new Date());
        int selected = periods.indexOf(localStateRepository.getPeriodName());
        if (selected == -1) {
            selected = current != -1 ? current : lastBegunIndex(list, new Date());
        }
        if (selected < periods.size()) {
            localStateRepository.setPeriodName(periods.get(selected));
        }
        getViewState().showWeeks(new WeekState.WeekSelection(titles, periods, selected, current));
    }

    /**
     * Saves the period chosen in the spinner; its page loads it.
     */
    public final void selectPeriod(int position) {
        if (position >= 0 && position < periods.size()) {
            localStateRepository.setPeriodName(periods.get(position));
        }
    }

    /**
     * The period that contains now, or -1.
     */
    static int currentIndex(List<PeriodModel> periods, Date now) {
        for (int i = 0; i < periods.size(); i++) {
            PeriodModel period = periods.get(i);
            if (!now.before(period.getStartDate()) && !now.after(period.getEndDate())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The last period that began before now; 0 when none has begun.
     */
    static int lastBegunIndex(List<PeriodModel> periods, Date now) {
        int index = 0;
        for (int i = 0; i < periods.size(); i++) {
            if (!now.before(periods.get(i).getStartDate())) {
                index = i;
            }
        }
        return index;
    }
}
