package com.tornetra.client.feature.updates.presenter;

import app.errors.InvalidResponseException;
import app.mapper.ScheduleMapper;
import app.navigation.OpenLinkAction;
import app.navigation.Router;

import com.tornetra.client.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.Student;

import moxy.InjectViewState;

import presentation.UpdatesView;

import repository.LocalStateRepository;

import usecase.GetUpdatesUseCase;
import usecase.ObserveStudentsUseCase;

import views.ScheduleItem;
import views.StudentItem;

/**
 * The updates feed of the chosen student: page 1 on a refresh (the latest and the first older
 * entries), then one page of older entries each time the list asks for more. A feed that is not
 * paid for shows the pay error, whose button opens the pay page.
 */
@InjectViewState
public final class UpdatesPresenter extends BasePresenter<UpdatesView> {

    private final ObserveStudentsUseCase observeStudentsUseCase;
    private final GetUpdatesUseCase getUpdatesUseCase;
    private final ScheduleMapper scheduleMapper;
    private final LocalStateRepository localStateRepository;
    private final Router router;
    private final String payPageUrl;

    private List<Student> students = Collections.emptyList();
    private String studentId;
    private final List<ScheduleItem> items = new ArrayList<>();
    /**
     * The last page shown; 0 when none is, or when the rows are the cached ones, so that the next
     * load starts again from page 1.
     */
    private int page;
    private boolean hasMore = true;
    private Disposable loading;

    public UpdatesPresenter(ObserveStudentsUseCase observeStudentsUseCase, GetUpdatesUseCase getUpdatesUseCase,
            ScheduleMapper scheduleMapper, LocalStateRepository localStateRepository, Router router, String payPageUrl) {
        this.observeStudentsUseCase = observeStudentsUseCase;
        this.getUpdatesUseCase = getUpdatesUseCase;
        this.scheduleMapper = scheduleMapper;
        this.localStateRepository = localStateRepository;
        this.router = router;
        this.payPageUrl = payPageUrl;
    }

    /**
     * Shows the students with the stored one chosen; the fragment's spinner then calls
     * selectStudent and refreshUpdates.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getDisposables().add(observeStudentsUseCase.execute(new ObserveStudentsUseCase.ObserveStudentsRequest())
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .subscribe(list -> {
                    students = list;
                    List<StudentItem> names = new ArrayList<>(list.size());
                    int active = 0;
                    for (int i = 0; i < list.size(); i++) {
                        names.add(StudentItem.toStudentItem(list.get(i)));
                        if (list.get(i).getId().equals(localStateRepository.getStudentId())) {
                            active = i;
                        }
                    }
                    getViewState().showStudents(names, active);
                }, error -> getErrorHandler().handleError(error)));
    }

    /**
     * Another student empties the list; a position outside the students is ignored.
     */
    public void selectStudent(int position) {
        if (position < 0 || position >= students.size()) {
            return;
        }
        String id = students.get(position).getId();
        localStateRepository.setStudentId(id);
        if (!id.equals(studentId)) {
            studentId = id;
            items.clear();
            page = 0;
            getViewState().showUpdates(new ArrayList<>(items));
        }
    }

    /**
     * Page 1 afresh, whatever is loading.
     */
    public void refreshUpdates() {
        load(1);
    }

    /**
     * The next page: nothing while a page is loading or after the last one.
     */
    public void loadUpdates() {
        if ((loading != null && !loading.isDisposed()) || (page > 0 && !hasMore)) {
            return;
        }
        load(page + 1);
    }

    public void openPaymentPage() {
        router.navigateTo(new OpenLinkAction(payPageUrl));
    }

    private void load(int next) {
        if (studentId == null) {
            getViewState().hideRefreshing();
            return;
        }
        if (loading != null) {
            loading.dispose();
        }
        getViewState().showLoading();
        loading = getUpdatesUseCase.execute(new GetUpdatesUseCase.Params(studentId, next))
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .subscribe(result -> onLoaded(next, result), this::onFailed);
        getDisposables().add(loading);
    }

    private void onLoaded(int next, GetUpdatesUseCase.Result result) {
        if (next == 1) {
            items.clear();
            items.addAll(scheduleMapper.toScheduleList(result.item));
        } else {
            items.addAll(scheduleMapper.toArchivedItems(result.item));
        }
        // Cached rows (a failed page 1) are replaced by the next load, which the retry row starts.
        page = result.error == null ? result.lastPage : 0;
        hasMore = result.error != null || result.hasMore;
        getViewState().showUpdates(new ArrayList<>(items));
        getViewState().hideRefreshing();
        if (result.error != null) {
            getErrorHandler().handleError(result.error);
            getViewState().showRetry();
        } else if (next == 1) {
            getViewState().scrollToTop();
        }
    }

    /**
     * A rejected answer (InvalidResponseException) means the feed is not paid for; any other error
     * goes to the error handler, which shows the error layout or the error row and its message.
     */
    private void onFailed(Throwable error) {
        getViewState().hideRefreshing();
        if (error instanceof InvalidResponseException) {
            items.clear();
            page = 0;
            getViewState().showUpdates(new ArrayList<>(items));
            getViewState().showPayError();
        } else {
            getErrorHandler().handleError(error);
        }
    }
}
