package repository;

import io.reactivex.Completable;

/**
 * The school's announcements.
 */
public interface AnnouncementRepository {

    /**
     * Drops the announcements kept locally, so the next read loads them anew.
     */
    Completable clear();
}
