/*
 * Gson fills the announcements list from the JSON of one page; the list stays null when the key is
 * absent.
 */
package com.tornetra.data.model;

import java.util.List;

/**
 * One page of announcements.
 */
public final class AnnouncementList {
    private List<AnnouncementModel> announcements;

    public List<AnnouncementModel> getAnnouncements() {
        return announcements;
    }
}
