package com.tornetra.data.model;

/**
 * The answer for one announcement.
 */
public final class AnnouncementSingle {
    private AnnouncementModel announcement;

    public AnnouncementModel getAnnouncement() {
        return announcement;
    }
}
