/*
 * Supplies Moxy with the view state for MarksPagePresenter; getViewState builds a new
 * MarksPageViewState on every call.
 */
package com.tornetra.client.feature.marksPage.presenter;

import marksview.MarksPageViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MarksPagePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MarksPageViewState();
    }
}
