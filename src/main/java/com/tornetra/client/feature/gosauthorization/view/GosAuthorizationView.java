/*
 * Declares the authorization screen as a Moxy view with message and auth-message capabilities, and
 * forwards hideMessage to MessageView's default implementation.
 */
package com.tornetra.client.feature.gosauthorization.view;

import app.view.AuthMessageView;
import app.view.MessageView;

import moxy.MvpView;

public interface GosAuthorizationView extends MvpView, MessageView, AuthMessageView {

    abstract class DefaultImpls {
        public static void hideMessage(GosAuthorizationView view) {
            MessageView.DefaultImpls.hideMessage(view);
        }
    }
}
