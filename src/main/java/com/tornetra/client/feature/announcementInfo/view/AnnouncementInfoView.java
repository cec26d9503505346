package com.tornetra.client.feature.announcementInfo.view;

import domain.Announcement;

import moxy.MvpView;

import mvp.AuthMessageView;
import mvp.MessageView;

public interface AnnouncementInfoView extends MvpView, MessageView, AuthMessageView {
    void showAnnouncement(Announcement announcement);

    /**
     * Applies only the MessageView defaults. This interface adds none of its own.
     */
    abstract class Defaults {
        public static void applyDefaults(AnnouncementInfoView view) {
            MessageView.Defaults.applyDefaults(view);
        }
    }
}
