/*
 * Drives one week's diary page. loadDiary fetches the week through GetDiaryUseCase on the IO
 * scheduler and maps the data to view items with DiaryViewMapper. It then hands the items to the
 * view on the main scheduler, with the index of the lesson to scroll to. Callers set the week key
 * and the current-week flag through the setters, and the first view attach starts the first load.
 * Link clicks, including those from started online lessons, go to the Router as OpenLinkAction.
 */
package com.tornetra.client.feature.diaryPage.presenter;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.model.diary.DiaryViewType;

import app.diarypage.DiaryPageView;
import app.mapper.DiaryViewMapper;
import app.model.LinkStatus;
import app.model.ScheduleResult;
import app.navigation.OpenLinkAction;
import app.navigation.Router;
import app.usecase.GetDiaryUseCase;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

import moxy.InjectViewState;

@InjectViewState
public final class DiaryPagePresenter extends BasePresenter<DiaryPageView> {

    public final GetDiaryUseCase diaryUseCase;
    public final DiaryViewMapper viewMapper;
    public final Router router;

    /**
     * Week key sent in every DiaryRequest. loadDiary reads it on each call, so changing it only
     * affects later loads. A null value is sent as an empty string.
     */
    public String weekPeriod;
    /**
     * When true, a load also picks a lesson to scroll to. When false, the scroll index passed to
     * the view stays -1.
     */
    public boolean isCurrent;

    public DiaryPagePresenter(
            Router router,
            GetDiaryUseCase getDiaryUseCase,
            DiaryViewMapper diaryViewMapper
    ) {
        this.diaryUseCase = getDiaryUseCase;
        this.viewMapper = diaryViewMapper;
        this.router = router;
    }

    /**
     * Loads the week's diary and shows it. Each call adds its own subscription to getDisposables(),
     * so overlapping refreshes each deliver results independently.
     */
    public final void loadDiary() {
        // The stream shows loading at subscription and clears refreshing in doFinally, so the
        // spinner stops on success and on failure alike.
        DisposableKt.addTo(SubscribersKt.subscribeBy(diaryUseCase
                .execute(new GetDiaryUseCase.DiaryRequest(weekPeriod != null ? weekPeriod : ""))
                .map(it -> new ScheduleResult<>(
                        viewMapper.map(it.getData()),
                        it.getError()
                ))
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .doOnSubscribe(it -> getViewState().showLoading())
                .doFinally(() -> getViewState().hideRefreshing()),
                error -> {
                    // Stream failures go to the shared error handler, and showDiary is not called
                    // on this path.
                    getErrorHandler().handleError(error);
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                it -> {
                    // -1 means there is no lesson to scroll to. It stays -1 when the week is not
                    // current or when no lesson deadline has passed yet.
                    int closeToCurrent = -1;
                    if (isCurrent()) {
                        long now = new Date().getTime();
                        List<IndexedValue<DiaryViewType.Lesson>> lessons = new ArrayList<>();
                        // Indices are counted over the whole item list, not just the lessons, so
                        // the chosen index is a list position the view can scroll to directly.
                        for (IndexedValue<?> itemPair : CollectionsKt.withIndex((Iterable<?>) it.getData())) {
                            if (itemPair.getValue() instanceof DiaryViewType.Lesson) {
                                lessons.add(new IndexedValue<>(
                                        itemPair.getIndex(),
                                        (DiaryViewType.Lesson) itemPair.getValue()
                                ));
                            }
                        }
                        List<IndexedValue<Long>> passed = new ArrayList<>();
                        for (IndexedValue<DiaryViewType.Lesson> lessonPair : lessons) {
                            long elapsed = now - lessonPair.getValue().getDeadline();
                            // Only deadlines strictly in the past count. A deadline equal to now,
                            // or later than now, is skipped.
                            if (elapsed > 0) {
                                passed.add(new IndexedValue<>(lessonPair.getIndex(), elapsed));
                            }
                        }
                        // the item whose time passed most recently
                        IndexedValue<Long> closest = null;
                        // The smallest positive elapsed time wins, and because the comparison is
                        // strict, the earlier item is kept on a tie. Example: now 1000 and lessons
                        // at indices 1, 3, 5 with deadlines 200, 700, 1200 give elapsed 800, 300,
                        // -200, so index 3 is chosen.
                        for (IndexedValue<Long> passedPair : passed) {
                            if (closest == null || closest.getValue() > passedPair.getValue()) {
                                closest = passedPair;
                            }
                        }
                        if (closest != null) {
                            closeToCurrent = closest.getIndex();
                        }
                    }
                    // The data is shown even when the result also carries an error, so partial
                    // data reaches the view before that error is reported.
                    getViewState().showDiary(it.getData(), closeToCurrent);
                    Throwable loadError = it.getError();
                    if (loadError != null) {
                        getErrorHandler().handleError(loadError);
                    }
                    return Unit.INSTANCE;
                }), getDisposables());
    }

    public final boolean isCurrent() {
        return isCurrent;
    }

    public final void setCurrent(boolean current) {
        isCurrent = current;
    }

    public final void onLinkStatusChanged(DiaryViewType.OnlineLesson info) {
        LinkStatus.OnlineLessonStatus status = info.getStatus();
        // Only a Started status opens the link. Any other status does nothing.
        if (status == LinkStatus.OnlineLessonStatus.Started) {
            openLink(info.getLink());
        }
    }

    public final void openLink(String link) {
        router.navigateTo(new OpenLinkAction(link));
    }

    public final void setWeekPeriod(String weekPeriod) {
        this.weekPeriod = weekPeriod;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Loads once when the first view attaches. Any later reload needs an explicit loadDiary
        // call.
        loadDiary();
    }
}
