/*
 * Gives Moxy the view state for FinalGradesPresenter by building a new FinalGradesViewState, an
 * MvpViewState, on each getViewState call.
 */
package com.tornetra.client.feature.finalgrades.presenter;

import gradesview.FinalGradesViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FinalGradesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FinalGradesViewState();
    }
}
