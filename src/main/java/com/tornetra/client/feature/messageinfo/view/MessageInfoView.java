/*
 * Declares the screen contract for moxy: the calls inherited from MvpView, AuthMessageView and
 * MessageView, plus showMessageDetails, which renders one ThreadView.
 */
package com.tornetra.client.feature.messageinfo.view;

import app.view.AuthMessageView;
import app.view.MessageView;

import moxy.MvpView;

import views.ThreadView;

public interface MessageInfoView extends MvpView, AuthMessageView, MessageView {

    public static abstract class DefaultImpls {
        public static void hideMessage(MessageInfoView messageInfoView) {
            MessageView.DefaultImpls.hideMessage(messageInfoView);
        }
    }

    void showMessageDetails(ThreadView message);
}
