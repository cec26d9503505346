/*
 * Supplies Moxy with the view state for the authorization presenter: each getViewState call builds
 * a new GosAuthorizationViewState that holds commands for the view.
 */
package com.tornetra.client.feature.gosauthorization.presenter;

import com.tornetra.client.feature.gosauthorization.view.GosAuthorizationViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GosAuthorizationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GosAuthorizationViewState();
    }
}
