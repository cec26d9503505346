/*
 * Supplies the view state that Moxy uses for the extra-menu presenter: each call returns a new
 * ExtraMenuItemViewState.
 */
package com.tornetra.client.feature.extraMenuItemInfo.presenter;

import menustate.ExtraMenuItemViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ExtraMenuItemPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ExtraMenuItemViewState();
    }

}
