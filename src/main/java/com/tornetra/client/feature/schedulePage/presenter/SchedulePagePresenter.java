/*
 * Loads one week's schedule and sends appointment requests, running each use-case call on the IO
 * scheduler and delivering results on the main thread to the view state. The fragment must call
 * setWeekPeriod and setCurrent before the first view attach, because onFirstViewAttach starts
 * loadSchedule, which reads both fields. Both flows show loading when subscribed and hide
 * refreshing when they end. Errors go to the base presenter's error handler, and subscriptions are
 * kept in its disposables. For the current week, the loaded items are scanned for the most
 * recently started lesson so the view can scroll to it.
 */
package com.tornetra.client.feature.schedulePage.presenter;

import com.tornetra.client.base.BasePresenter;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.Maybe;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.StreamSupport;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;

import schedule.ScheduleLesson;

import app.mapper.FeedItemMapper;

import model.AppointmentEntity;
import app.model.ScheduleResult;

import moxy.InjectViewState;

import app.domain.ResourceProvider;

import ru.tornetra.kursk.R;

import schedulepage.SchedulePageView;

import app.snackbar.MessageType;

import usecase.GetScheduleUseCase;
import usecase.MakeAppointmentUseCase;

@InjectViewState
public final class SchedulePagePresenter extends BasePresenter<SchedulePageView> {

    public final GetScheduleUseCase scheduleUseCase;
    public final FeedItemMapper scheduleViewMapper;
    public final MakeAppointmentUseCase appointmentUseCase;
    public final ResourceProvider resourceRepository;
    /**
     * A null period is sent to the use case as an empty string.
     */
    public String weekPeriod;
    /**
     * Only when true does loadSchedule work out a current-lesson index; otherwise the view gets
     * -1.
     */
    public boolean isCurrent;

    public SchedulePagePresenter(GetScheduleUseCase getScheduleUseCase, FeedItemMapper scheduleViewMapper, MakeAppointmentUseCase makeAppointmentUseCase, ResourceProvider resourceRepository) {
        this.scheduleUseCase = getScheduleUseCase;
        this.scheduleViewMapper = scheduleViewMapper;
        this.appointmentUseCase = makeAppointmentUseCase;
        this.resourceRepository = resourceRepository;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Runs only on the first attach, so the period and flag must already be set; later reloads
        // come from the fragment's refresh actions.
        loadSchedule();
    }

    public final boolean isCurrent() {
        return isCurrent;
    }

    public final void setWeekPeriod(String weekPeriod) {
        this.weekPeriod = weekPeriod;
    }

    public final void setCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public final void loadSchedule() {
        // The mapper converts only the data, while the error travels alongside it, so a result can
        // carry both items to show and an error to report.
        Maybe<ScheduleResult> singleLoader = scheduleUseCase.execute(new GetScheduleUseCase.Params(weekPeriod != null ? weekPeriod : ""))
                .map(result -> new ScheduleResult(scheduleViewMapper.toFeedItems(result.getData()), result.getError()))
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler());

        Function1<Disposable, Unit> loadingStarted = disposable -> {
            getViewState().showLoading();
            return Unit.INSTANCE;
        };

        // doOnSubscribe shows loading before the request starts, and doFinally hides refreshing
        // after success, error, completion without a value, or disposal.
        Maybe<ScheduleResult> timedLoader = singleLoader
                .doOnSubscribe(loadingStarted::invoke)
                .doFinally(() -> hideRefreshingOnFinish(this));

        // An empty Maybe reaches the completion callback, which does nothing, so showSchedule is
        // not called and only the refreshing indicator is cleared.
        Disposable disposable = SubscribersKt.subscribeBy(timedLoader, throwable -> {
            getErrorHandler().handleError(throwable);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, scheduleResult -> {
            // For the current week: index of the lesson that started most recently, or -1
            int currentLessonIndex;
            if (isCurrent()) {
                long now = new Date().getTime();
                // Indices come from the full item list, so non-lesson entries are skipped but
                // positions still match the adapter. For example, at 10:00 with lessons at index 1
                // (8:00), 3 (9:30) and 5 (11:00), the deltas are 2h, 30min and negative; the
                // negative and zero deltas are dropped and the smallest wins, giving 3. Before the
                // first lesson, the result is -1.
                currentLessonIndex = StreamSupport.stream(CollectionsKt.withIndex((Iterable<?>) scheduleResult.getData()).spliterator(), false)
                        .map(indexedItem -> indexedItem.getValue() instanceof ScheduleLesson ? new IndexedValue<ScheduleLesson>(indexedItem.getIndex(), (ScheduleLesson) indexedItem.getValue()) : null)
                        .filter(Objects::nonNull)
                        .map(indexedLesson -> {
                            long timeTillLesson = now - indexedLesson.getValue().getTimestamp();
                            return timeTillLesson > 0 ? new IndexedValue<Long>(indexedLesson.getIndex(), timeTillLesson) : null;
                        })
                        .filter(Objects::nonNull)
                        .min(Comparator.comparingLong(indexedDelay -> indexedDelay.getValue()))
                        .map(IndexedValue::getIndex)
                        .orElse(-1);
            } else {
                currentLessonIndex = -1;
            }

            // The schedule is shown even when the result also carries an error, and that error is
            // then handled after the items are displayed.
            getViewState().showSchedule((List) scheduleResult.getData(), currentLessonIndex);

            if (scheduleResult.getError() != null) {
                getErrorHandler().handleError(scheduleResult.getError());
            }
            return Unit.INSTANCE;
        });

        DisposableKt.addTo(disposable, getDisposables());
    }

    public final void registerAppointment(String registerId) {
        // Mirrors loadSchedule but uses a Single, so every success carries an AppointmentEntity.
        Single<AppointmentEntity> singleLoader = appointmentUseCase.execute(new MakeAppointmentUseCase.Params(registerId))
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler());

        Function1<Disposable, Unit> loadingStarted = disposable -> {
            getViewState().showLoading();
            return Unit.INSTANCE;
        };

        Single<AppointmentEntity> timedLoader = singleLoader
                .doOnSubscribe(loadingStarted::invoke)
                .doFinally(() -> hideRegisterRefreshing(this));

        Disposable disposable = SubscribersKt.subscribeBy(timedLoader, error -> {
            getErrorHandler().handleError(error);
            return Unit.INSTANCE;
        }, result -> {
            // isRegistered picks the message: register confirmation when true, cancel confirmation
            // when false.
            getViewState().showMessage(MessageType.SUCCESS, resourceRepository.getString(result.isRegistered()
                    ? R.string.register_appointment_msg
                    : R.string.cancel_appointment_msg
            ));
            // The view updates only the adapter row for registerId rather than reloading the
            // schedule.
            getViewState().onAppointmentChanged(registerId, result.isRegistered());
            return Unit.INSTANCE;
        });

        getDisposables().add(disposable);
    }

    /**
     * Called from doFinally in loadSchedule; it has the same body as hideRegisterRefreshing.
     */
    public static final void hideRefreshingOnFinish(SchedulePagePresenter presenter) {
        presenter.getViewState().hideRefreshing();
    }

    public static final void hideRegisterRefreshing(SchedulePagePresenter presenter) {
        presenter.getViewState().hideRefreshing();
    }
}
