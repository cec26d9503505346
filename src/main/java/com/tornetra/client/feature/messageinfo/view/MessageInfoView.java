package com.tornetra.client.feature.messageinfo.view;

import baseview.AuthMessageView;
import baseview.MessageView;

import moxy.MvpView;

import messagemodel.Message;

public interface MessageInfoView extends MvpView, AuthMessageView, MessageView {

    public static abstract class Helper {
        public static void bindDefaults(MessageInfoView messageInfoView) {
            MessageView.BaseAuthViewHelper.bindDefaults(messageInfoView);
        }
    }

    /**
     * The activity expects the message's folder type to be INCOME or OUTCOME; any other type
     * throws.
     */
    void showMessageDetails(Message message);
}
