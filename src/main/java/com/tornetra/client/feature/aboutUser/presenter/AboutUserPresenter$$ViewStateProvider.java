package com.tornetra.client.feature.aboutUser.presenter;

import com.tornetra.client.feature.aboutUser.view.AboutUserView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy calls this to build a new AboutUserView$$State when it creates AboutUserPresenter.
 */
public class AboutUserPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AboutUserView$$State();
    }
}
