package app.announcements;

import app.api.CoreAppApi;
import app.mapper.AnnouncementMapper;

import com.tornetra.data.model.AnnouncementModel;

import domain.Announcement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import repository.AnnouncementRepository;

/**
 * Announcements from the school server. The announcements of the loaded pages are kept in
 * memory by id, so opening one from the list needs no request; clear() (at logout, and when a
 * notification of a new announcement arrives) drops them.
 */
public final class AnnouncementRepositoryImpl implements AnnouncementRepository {

    private final CoreAppApi api;
    private final AnnouncementMapper mapper;
    private final Map<String, Announcement> loaded = new ConcurrentHashMap<>();

    public AnnouncementRepositoryImpl(CoreAppApi api, AnnouncementMapper mapper) {
        this.api = api;
        this.mapper = mapper;
    }

    @Override
    public Single<List<Announcement>> getAnnouncements(int page, int limit) {
        return api.getAnnouncements(limit, page).map(response -> {
            List<Announcement> announcements = new ArrayList<>();
            List<AnnouncementModel> models = response.getResponse().getResult().getAnnouncements();
            if (models != null) {
                for (AnnouncementModel model : models) {
                    Announcement announcement = mapper.toAnnouncement(model);
                    loaded.put(announcement.getId(), announcement);
                    announcements.add(announcement);
                }
            }
            return announcements;
        });
    }

    @Override
    public Single<Announcement> getAnnouncement(String id) {
        Announcement kept = loaded.get(id);
        if (kept != null) {
            return Single.just(kept);
        }
        return api.getAnnouncement(id)
                .map(response -> mapper.toAnnouncement(response.getResponse().getResult().getAnnouncement()));
    }

    @Override
    public Completable clear() {
        return Completable.fromAction(loaded::clear);
    }
}
