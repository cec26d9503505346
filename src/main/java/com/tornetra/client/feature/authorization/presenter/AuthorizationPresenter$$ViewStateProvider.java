/*
 * Hands Moxy a view state for AuthorizationPresenter; every call creates a separate
 * AuthorizationViewState, which keeps the commands that presenter sends its views.
 */
package com.tornetra.client.feature.authorization.presenter;

import com.tornetra.client.feature.authorization.view.AuthorizationViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AuthorizationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AuthorizationViewState();
    }
}
