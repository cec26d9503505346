/*
 * Supplies Moxy with the view state for SchedulePresenter, building a new ScheduleViewState on
 * every getViewState call.
 */
package com.tornetra.client.feature.schedule.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import viewstate.ScheduleViewState;

public class SchedulePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ScheduleViewState();
    }
}
