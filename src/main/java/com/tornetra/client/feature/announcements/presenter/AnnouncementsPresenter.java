package com.tornetra.client.feature.announcements.presenter;

import app.announcements.AnnouncementItem;
import app.announcements.AnnouncementsInteractor;
import app.announcements.AnnouncementsResources;
import app.mapper.AnnouncementMapper;
import app.navigation.Router;
import app.paging.PageDelegate;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.announcements.view.AnnouncementsView;

import app.navigation.AnnouncementInfoScreen;

import java.util.List;

import moxy.InjectViewState;

import paging.PageView;

/**
 * The announcements list, page by page: the next page is loaded when the view asks (on the first
 * attach, and when the list is scrolled to its end) until a page comes back short; a tapped row
 * opens its announcement.
 */
@InjectViewState
public final class AnnouncementsPresenter extends BasePresenter<AnnouncementsView> {

    private final Router router;
    private final AnnouncementsInteractor interactor;
    private final PageDelegate pageDelegate;
    private final AnnouncementMapper mapper;
    private final AnnouncementsResources resources;

    private boolean loading;
    private boolean lastPageLoaded;

    public AnnouncementsPresenter(Router router, AnnouncementsInteractor interactor, PageDelegate pageDelegate,
            AnnouncementMapper mapper, AnnouncementsResources resources) {
        this.router = router;
        this.interactor = interactor;
        this.pageDelegate = pageDelegate;
        this.mapper = mapper;
        this.resources = resources;
    }

    @Override
    public void attachView(AnnouncementsView view) {
        super.attachView(view);
        // Until the first page has loaded, the delegate asks the view to load it.
        pageDelegate.attach((PageView) getViewState());
    }

    /**
     * Loads the delegate's current page, unless one is loading or the last page is in. A failed
     * page stays current, so asking again retries it.
     */
    public final void loadAnnouncements() {
        if (loading || lastPageLoaded) {
            return;
        }
        loading = true;
        getViewState().setLoading(true);
        String noName = resources.getNoName();
        getDisposables().add(interactor.loadPage(pageDelegate.getPage())
                .map(announcements -> mapper.toItems(announcements, noName))
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .subscribe(this::onPageLoaded, error -> {
                    loading = false;
                    getViewState().setLoading(false);
                    getErrorHandler().handleError(error);
                }));
    }

    private void onPageLoaded(List<AnnouncementItem> items) {
        loading = false;
        getViewState().setLoading(false);
        lastPageLoaded = items.size() < AnnouncementsInteractor.PAGE_SIZE;
        pageDelegate.nextPage();
        pageDelegate.onLoaded(items);
    }

    public final void openAnnouncement(AnnouncementItem item) {
        router.navigateTo(new AnnouncementInfoScreen(item.getId()));
    }
}
