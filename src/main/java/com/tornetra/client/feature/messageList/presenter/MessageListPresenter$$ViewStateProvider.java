/*
 * Supplies Moxy with the view state for MessageListPresenter; getViewState builds a new
 * MessageListViewState on every call.
 */
package com.tornetra.client.feature.messageList.presenter;

import messagesview.MessageListViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MessageListPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MessageListViewState();
    }
}
