/*
 * Gives Moxy a new DiaryPageViewState for the diary page presenter on each getViewState call.
 */
package com.tornetra.client.feature.diaryPage.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.diarypage.DiaryPageViewState;

public class DiaryPagePresenter$$ViewStateProvider
        extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DiaryPageViewState();
    }
}
