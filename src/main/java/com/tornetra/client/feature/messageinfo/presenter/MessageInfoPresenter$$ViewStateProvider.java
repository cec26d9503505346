/*
 * Gives Moxy the view state for MessageInfoPresenter; each getViewState call builds a new
 * MessageInfoViewState.
 */
package com.tornetra.client.feature.messageinfo.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import viewstate.MessageInfoViewState;

public class MessageInfoPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
                public MvpViewState<? extends MvpView> getViewState() {
                    return new MessageInfoViewState();
                }

}
