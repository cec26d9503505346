/*
 * Supplies Moxy with the view state for SchedulePagePresenter by creating a new
 * SchedulePageViewState on every getViewState call.
 */
package com.tornetra.client.feature.schedulePage.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import schedulepage.SchedulePageViewState;

public class SchedulePagePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SchedulePageViewState();
    }
}
