/*
 * Moxy view-state factory for the send-message presenter. Each call to getViewState builds a fresh
 * SendMessageViewState.
 */
package com.tornetra.client.feature.sendmessage.presenter;

import com.tornetra.client.feature.sendmessage.view.SendMessageViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SendMessagePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SendMessageViewState();
    }
}
