/*
 * Screen contract: the presenter pushes an announcement through showAnnouncement, and message
 * display comes from the inherited view interfaces.
 */
package com.tornetra.client.feature.announcementInfo.view;

import domain.Announcement;

import moxy.MvpView;

import app.view.AuthMessageView;
import app.view.MessageView;

public interface AnnouncementInfoView extends MvpView, MessageView, AuthMessageView {
    void showAnnouncement(Announcement announcement);

    abstract class DefaultImpls {
        /**
         * Forwards to MessageView's default, so an implementing view needs no logic of its own.
         */
        public static void hideMessage(AnnouncementInfoView view) {
            MessageView.DefaultImpls.hideMessage(view);
        }
    }
}
