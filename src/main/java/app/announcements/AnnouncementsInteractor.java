package app.announcements;

import domain.Announcement;

import io.reactivex.Single;

import java.util.List;

import model.NotificationType;

import repository.AnnouncementRepository;
import repository.NotificationRepository;

/**
 * The announcements for the list and the announcement screens. The list's first page shows the
 * user every new announcement, so loading it sets the unread counter of announcements (the
 * badge on the main screen's tab) back to 0.
 */
public final class AnnouncementsInteractor {

    public static final int PAGE_SIZE = 20;

    private final AnnouncementRepository repository;
    private final NotificationRepository notificationRepository;

    public AnnouncementsInteractor(AnnouncementRepository repository, NotificationRepository notificationRepository) {
        this.repository = repository;
        this.notificationRepository = notificationRepository;
    }

    public Single<List<Announcement>> loadPage(int page) {
        return repository.getAnnouncements(page, PAGE_SIZE).doOnSuccess(announcements -> {
            if (page == 1) {
                notificationRepository.setCount(NotificationType.ANNOUNCEMENT, 0);
            }
        });
    }

    public Single<Announcement> getAnnouncement(String id) {
        return repository.getAnnouncement(id);
    }
}
