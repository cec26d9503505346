package com.tornetra.client.feature.announcements.view;

import app.view.MessageView;

import moxy.MvpView;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import paging.PageView;

/**
 * The announcements list. showMessages (PageView) gets every row loaded so far; onReload asks the
 * screen to load the current page, once, so it is not replayed to a view attached later.
 */
public interface AnnouncementsView extends MvpView, MessageView, PageView {

    @StateStrategyType(SkipStrategy.class)
    @Override
    void onReload();

    void setLoading(boolean loading);
}
