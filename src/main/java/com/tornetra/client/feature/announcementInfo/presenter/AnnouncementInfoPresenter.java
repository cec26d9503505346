/*
 * Loads the announcement once, on the io scheduler, and reports back on the main thread through
 * the view state, so the result also reaches views attached later. Failures go to the shared error
 * handler, and the router handles both link clicks and back.
 */
package com.tornetra.client.feature.announcementInfo.presenter;

import app.announcements.AnnouncementsInteractor;
import app.navigation.OpenLinkAction;
import app.navigation.Router;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.announcementInfo.view.AnnouncementInfoView;

import moxy.InjectViewState;

/**
 * One announcement: loaded once for the first view, shown with its progress; a link (in the body
 * or from the file sheet) opens outside the app, and back leaves the screen.
 */
@InjectViewState
public final class AnnouncementInfoPresenter extends BasePresenter<AnnouncementInfoView> {

    private final Router router;
    private final AnnouncementsInteractor interactor;
    private final String announcementId;

    public AnnouncementInfoPresenter(Router router, AnnouncementsInteractor interactor, String announcementId) {
        this.router = router;
        this.interactor = interactor;
        this.announcementId = announcementId;
    }

    @Override
    protected void onFirstViewAttach() {
        // onFirstViewAttach runs once per presenter, so reattaching a view does not fetch again;
        // the view state replays the stored announcement instead.
        super.onFirstViewAttach();
        getViewState().showProgress();
        // doFinally hides the progress after either outcome, success or error; the subscription is
        // added to the presenter's disposables.
        getDisposables().add(interactor.getAnnouncement(announcementId)
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .doFinally(() -> getViewState().hideProgress())
                .subscribe(announcement -> getViewState().showAnnouncement(announcement),
                        error -> getErrorHandler().handleError(error)));
    }

    public final void onUrlClicked(String url) {
        // The url is passed on as given, with no check.
        router.navigateTo(new OpenLinkAction(url));
    }

    public final void onBackClicked() {
        router.exit();
    }
}
