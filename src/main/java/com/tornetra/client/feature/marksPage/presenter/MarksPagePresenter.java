/*
 * Loads the marks of one period and pushes them to the marks view. The fragment's createPresenter
 * sets periodName, and the first view attach starts loadMarks; pull-to-refresh and retry call it
 * again. Each load runs the use case on the io scheduler, maps its data, shows loading at
 * subscribe and hides it when the stream ends, and adds the subscription to the shared
 * disposables.
 */
package com.tornetra.client.feature.marksPage.presenter;

import com.tornetra.client.base.BasePresenter;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;

import mapper.MarksMapper;

import marksdomain.GetMarksUseCase;

import marksview.MarksPageView;

import moxy.InjectViewState;

import app.model.ScheduleResult;

@InjectViewState
public final class MarksPagePresenter extends BasePresenter<MarksPageView> {

    public final GetMarksUseCase getMarksUseCase;
    public final MarksMapper marksMapper;
    public String periodName;

    public MarksPagePresenter(GetMarksUseCase getMarksUseCase, MarksMapper marksMapper) {
        this.getMarksUseCase = getMarksUseCase;
        this.marksMapper = marksMapper;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        loadMarks();
    }

    public final void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public final void loadMarks() {

        // A null period name, for example from a fragment without arguments, is sent to the use
        // case as an empty string.
        String name = periodName != null ? periodName : "";

        DisposableKt.addTo(SubscribersKt.subscribeBy(
                getMarksUseCase.execute(new GetMarksUseCase.Params(name))
                        .map(it -> new ScheduleResult<>(
                                marksMapper.map(it.getData()),
                                it.getError()
                        ))
                        .subscribeOn(getSchedulers().ioScheduler())
                        .observeOn(getSchedulers().mainThreadScheduler())
                        .doOnSubscribe(it -> getViewState().showLoading())
                        .doFinally(this::hideRefreshing),
                it -> {
                    // A failed stream never reaches showMarks, but doFinally still hides the
                    // loading indicator.
                    getErrorHandler().handleError(it);
                    return Unit.INSTANCE;
                },
                it -> {
                    // A result can carry data and an error together, so the data is shown first
                    // and the error is reported after it.
                    getViewState().showMarks(it.getData());

                    Throwable error = it.getError();

                    if(error != null) {
                        getErrorHandler().handleError(error);
                    }
                    return Unit.INSTANCE;
                }
        ), getDisposables());
    }

    /**
     * Runs from doFinally, so it runs after success, after failure and on disposal.
     */
    private void hideRefreshing() {
        getViewState().hideLoading();
    }
}
