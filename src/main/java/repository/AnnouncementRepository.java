package repository;

import domain.Announcement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The school's announcements.
 */
public interface AnnouncementRepository {

    /**
     * One page of limit announcements, newest first; page counts from 1. An empty list: no more.
     */
    Single<List<Announcement>> getAnnouncements(int page, int limit);

    /**
     * One announcement: the one kept from a loaded page, else asked of the server.
     */
    Single<Announcement> getAnnouncement(String id);

    /**
     * Drops the announcements kept locally, so the next read loads them anew.
     */
    Completable clear();
}
