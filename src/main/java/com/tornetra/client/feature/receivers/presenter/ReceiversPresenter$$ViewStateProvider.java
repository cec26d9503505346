/*
 * Returns a new ReceiversViewState on each getViewState call, which Moxy uses as the presenter's
 * view state.
 */
package com.tornetra.client.feature.receivers.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import view.ReceiversViewState;

public class ReceiversPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ReceiversViewState();
    }
}
