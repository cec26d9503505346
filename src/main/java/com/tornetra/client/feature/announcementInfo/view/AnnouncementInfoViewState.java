/*
 * Turns each AnnouncementInfoView call into a command, stores it, and forwards the call to every
 * attached view. Each method hands its command to viewCommands before it checks for views. A call
 * made while no view is attached is therefore still replayed later through the command's apply.
 * With AddToEndSingleStrategy the queue keeps one command per tag, the latest, so a view attached
 * later sees at most one announcement and one message.
 */
package com.tornetra.client.feature.announcementInfo.view;

import app.snackbar.MessageType;

import domain.Announcement;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * The view state of AnnouncementInfoPresenter, in the shape Moxy's compiler generates: one
 * command per view method, each kept once (AddToEndSingle) for views attached later.
 */
public class AnnouncementInfoViewState extends MvpViewState<AnnouncementInfoView> implements AnnouncementInfoView {

    @Override
    public void showAnnouncement(Announcement announcement) {
        // Only the most recent announcement is kept: beforeApply drops an earlier showAnnouncement
        // command and appends this one.
        ShowAnnouncementCommand command = new ShowAnnouncementCommand(announcement);
        viewCommands.beforeApply(command);
        // Returning here leaves the call unforwarded but stored, so the next attached view still
        // shows it.
        if (hasNotView()) {
            return;
        }
        // Each currently attached view is called in turn with the same announcement.
        for (AnnouncementInfoView view : views) {
            view.showAnnouncement(announcement);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(MessageType type, String text) {
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AnnouncementInfoView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress carry separate tags, so both stay in the queue and the
        // later one wins on replay: after showProgress then hideProgress, a view attached
        // afterwards gets both in that order and ends with the progress hidden.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AnnouncementInfoView view : views) {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AnnouncementInfoView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onError() {
        // onError and onForbidden are replayed as well, so a view that attaches after a failed
        // load is told of it again.
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AnnouncementInfoView view : views) {
            view.onError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onForbidden() {
        OnForbiddenCommand command = new OnForbiddenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AnnouncementInfoView view : views) {
            view.onForbidden();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideMessage() {
        // hideMessage is stored under its own tag, so replay hides the message only when it came
        // after the last showMessage.
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AnnouncementInfoView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each nested command keeps the call's arguments and replays them through apply on a view
     * attached later.
     */
    public class ShowAnnouncementCommand extends ViewCommand<AnnouncementInfoView> {
        public final Announcement announcement;

        ShowAnnouncementCommand(Announcement announcement) {
            // The method name doubles as the command's tag, which AddToEndSingleStrategy matches
            // when it replaces an older command.
            super("showAnnouncement", AddToEndSingleStrategy.class);
            this.announcement = announcement;
        }

        @Override
        public void apply(AnnouncementInfoView mvpView) {
            mvpView.showAnnouncement(announcement);
        }
    }

    public class ShowMessageCommand extends ViewCommand<AnnouncementInfoView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(AnnouncementInfoView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    public class ShowProgressCommand extends ViewCommand<AnnouncementInfoView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnnouncementInfoView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<AnnouncementInfoView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnnouncementInfoView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class OnErrorCommand extends ViewCommand<AnnouncementInfoView> {
        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnnouncementInfoView mvpView) {
            mvpView.onError();
        }
    }

    public class OnForbiddenCommand extends ViewCommand<AnnouncementInfoView> {
        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnnouncementInfoView mvpView) {
            mvpView.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<AnnouncementInfoView> {
        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnnouncementInfoView mvpView) {
            mvpView.hideMessage();
        }
    }
}
