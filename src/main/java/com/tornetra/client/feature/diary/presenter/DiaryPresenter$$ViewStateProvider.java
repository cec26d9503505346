/*
 * Supplies the view state for DiaryPresenter, returning a new DiaryViewState from each
 * getViewState call.
 */
package com.tornetra.client.feature.diary.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import viewstate.DiaryViewState;

public class DiaryPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DiaryViewState();
    }
}
