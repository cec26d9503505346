/*
 * Turns each AnnouncementsView call into a command, passes it to viewCommands, and forwards it to
 * every attached view. Six of the seven commands use AddToEndSingleStrategy and are stored for
 * replay, one per tag. onReload uses SkipStrategy and is not stored, so it reaches only views
 * attached at the moment of the call. A view attached later therefore gets the latest row list,
 * the last loading flag and the latest message state, but never a reload request.
 */
package com.tornetra.client.feature.announcements.view;

import app.snackbar.MessageType;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * The view state of AnnouncementsPresenter, in the shape Moxy's compiler generates: one command
 * per view method, kept for views attached later as its strategy says.
 */
public class AnnouncementsViewState extends MvpViewState<AnnouncementsView> implements AnnouncementsView {

    @Override
    public void showMessages(List items) {
        // The latest showMessages replaces any stored earlier one, so a view attached later gets
        // one call with the full list rather than one call per page.
        ShowMessagesCommand command = new ShowMessagesCommand(items);
        viewCommands.beforeApply(command);
        // With no view attached the method returns here; stored commands still reach the next
        // view, but a skipped onReload does not.
        if (hasNotView()) {
            return;
        }
        for (AnnouncementsView view : views) {
            view.showMessages(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onReload() {
        // With SkipStrategy, beforeApply leaves the queue unchanged, so this reload is neither
        // stored nor replayed; if no view is attached it is lost.
        OnReloadCommand command = new OnReloadCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AnnouncementsView view : views) {
            view.onReload();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the last loading flag is kept: after setLoading(true) then setLoading(false), a
        // view attached later gets only false.
        SetLoadingCommand command = new SetLoadingCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AnnouncementsView view : views) {
            view.setLoading(loading);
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
        for (AnnouncementsView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onError() {
        // onError and onForbidden are stored and replayed like the rest.
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AnnouncementsView view : views) {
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
        for (AnnouncementsView view : views) {
            view.onForbidden();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideMessage() {
        // Stored under its own tag, so on replay it hides the message only when it came after the
        // last showMessage.
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AnnouncementsView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessagesCommand extends ViewCommand<AnnouncementsView> {
        public final List items;

        ShowMessagesCommand(List items) {
            // Holds the list it was given; a replay passes that same object to the view.
            super("showMessages", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AnnouncementsView mvpView) {
            mvpView.showMessages(items);
        }
    }

    public class OnReloadCommand extends ViewCommand<AnnouncementsView> {
        OnReloadCommand() {
            // SkipStrategy is what keeps onReload out of the replay queue.
            super("onReload", SkipStrategy.class);
        }

        @Override
        public void apply(AnnouncementsView mvpView) {
            mvpView.onReload();
        }
    }

    public class SetLoadingCommand extends ViewCommand<AnnouncementsView> {
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(AnnouncementsView mvpView) {
            mvpView.setLoading(loading);
        }
    }

    public class ShowMessageCommand extends ViewCommand<AnnouncementsView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(AnnouncementsView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<AnnouncementsView> {
        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnnouncementsView mvpView) {
            mvpView.onError();
        }
    }

    public class OnForbiddenCommand extends ViewCommand<AnnouncementsView> {
        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnnouncementsView mvpView) {
            mvpView.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<AnnouncementsView> {
        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnnouncementsView mvpView) {
            mvpView.hideMessage();
        }
    }
}
