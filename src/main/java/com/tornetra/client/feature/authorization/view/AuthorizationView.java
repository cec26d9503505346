/*
 * Declares what the authorization presenter can ask of its screen: enabling the login button,
 * showing the vendor login group and prefilling credentials, on top of the message calls it
 * inherits. DefaultImpls holds a static hideMessage for implementers to forward to.
 */
package com.tornetra.client.feature.authorization.view;

import model.AuthCredentials;

import moxy.MvpView;

import app.view.AuthMessageView;
import app.view.MessageView;

public interface AuthorizationView extends MvpView, MessageView, AuthMessageView {
    void setLoginEnabled(boolean isEnable);

    void enableLoginViaVendor(boolean isEnable);

    void fillScreen(AuthCredentials data);

    public abstract class DefaultImpls {
        /**
         * The activity's hideMessage forwards here, which hands off to the MessageView
         * helper.
         */
        public static void hideMessage(AuthorizationView view) {
            MessageView.DefaultImpls.hideMessage(view);
        }
    }
}
