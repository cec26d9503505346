/*
 * Records each UpdatesView call the presenter makes and passes it on to any attached views, so
 * that a recreated view gets the last state back. Each method builds a command that holds its
 * arguments and hands it to Moxy's viewCommands queue. If a view is attached, the method then
 * calls the same method on each view and lets the strategy finish. Every command uses
 * AddToEndSingleStrategy, which drops a queued command of the same class and appends the new one.
 * The queue therefore holds at most one command of each kind, ordered by when each was last
 * called.
 */
package com.tornetra.client.feature.updates.presenter;

import app.snackbar.MessageType;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import presentation.UpdatesView;

/**
 * UpdatesView's view state in the shape moxy-compiler generates: each call is kept (AddToEndSingle)
 * and replayed to a view that attaches later.
 */
public class UpdatesViewState extends MvpViewState<UpdatesView> implements UpdatesView {

    @Override
    public void showMessage(MessageType type, String text) {
        // The command keeps both arguments so the message can be shown again to a view that
        // attaches later.
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        // The command is queued before the view check, so with no view attached the call is not
        // lost; it waits in the queue for the next attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            // Returning here also skips afterApply, so the command stays queued as beforeApply
            // left it.
            return;
        }
        // Moxy allows several attached views; each one gets the call directly, not through the
        // command.
        for (UpdatesView view : views) {
            view.showMessage(type, text);
        }
        // Runs the strategy's step after delivery; AddToEndSingleStrategy leaves the command in
        // the queue, so it is replayed on each later attach as well.
        viewCommands.afterApply(command);
    }

    /**
     * The replay form of showMessage: the queue calls apply on a view that attaches after the call
     * was made.
     */
    public class ShowMessageCommand extends ViewCommand<UpdatesView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            // The string is the command's tag, and the strategy class decides how the command is
            // queued.
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    @Override
    public void onError() {
        // A later onError replaces this command in the queue; it carries no data, so only its
        // place in the order changes.
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.onError();
        }
        viewCommands.afterApply(command);
    }

    public class OnErrorCommand extends ViewCommand<UpdatesView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.onError();
        }
    }

    @Override
    public void onForbidden() {
        // OnForbiddenCommand is a separate class from OnErrorCommand, so both can sit in the queue
        // at once and neither replaces the other.
        OnForbiddenCommand command = new OnForbiddenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.onForbidden();
        }
        viewCommands.afterApply(command);
    }

    public class OnForbiddenCommand extends ViewCommand<UpdatesView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.onForbidden();
        }
    }

    @Override
    public void hideMessage() {
        // HideMessageCommand and ShowMessageCommand are different classes, so hideMessage does not
        // remove a queued showMessage; a view attaching later gets both, in the order they were
        // last called.
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    public class HideMessageCommand extends ViewCommand<UpdatesView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.hideMessage();
        }
    }

    @Override
    public void showStudents(List students, int activePosition) {
        // The list is held by reference, and the presenter builds a new StudentItem list each
        // time, so later loads do not change the queued command; activePosition is the index of
        // the stored student, or 0 when none matches.
        ShowStudentsCommand command = new ShowStudentsCommand(students, activePosition);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.showStudents(students, activePosition);
        }
        viewCommands.afterApply(command);
    }

    public class ShowStudentsCommand extends ViewCommand<UpdatesView> {
        public final List students;
        public final int activePosition;

        ShowStudentsCommand(List students, int activePosition) {
            super("showStudents", AddToEndSingleStrategy.class);
            this.students = students;
            this.activePosition = activePosition;
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.showStudents(students, activePosition);
        }
    }

    @Override
    public void showLoading() {
        // Worked order: calling showLoading, showUpdates, hideRefreshing and then showLoading
        // again leaves the queue as showUpdates, hideRefreshing, showLoading, and a view that
        // attaches then is replayed in that order.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<UpdatesView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideRefreshing() {
        // The presenter sends this after every page result or failure, and also when no student is
        // chosen, where no showLoading comes before it.
        HideRefreshingCommand command = new HideRefreshingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.hideRefreshing();
        }
        viewCommands.afterApply(command);
    }

    public class HideRefreshingCommand extends ViewCommand<UpdatesView> {

        HideRefreshingCommand() {
            super("hideRefreshing", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.hideRefreshing();
        }
    }

    @Override
    public void showUpdates(List data) {
        // The list is held by reference, but the presenter passes a fresh copy of its rows each
        // time, so clearing or adding to its rows does not change what is replayed. For example,
        // pages 1 and 2 loaded while no view is attached leave one ShowUpdatesCommand holding the
        // rows of both pages.
        ShowUpdatesCommand command = new ShowUpdatesCommand(data);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.showUpdates(data);
        }
        viewCommands.afterApply(command);
    }

    public class ShowUpdatesCommand extends ViewCommand<UpdatesView> {
        public final List data;

        ShowUpdatesCommand(List data) {
            super("showUpdates", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.showUpdates(data);
        }
    }

    @Override
    public void showRetry() {
        // Queued when a page result carries an error; within this class only a later showRetry
        // replaces it.
        ShowRetryCommand command = new ShowRetryCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.showRetry();
        }
        viewCommands.afterApply(command);
    }

    public class ShowRetryCommand extends ViewCommand<UpdatesView> {

        ShowRetryCommand() {
            super("showRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.showRetry();
        }
    }

    @Override
    public void showPayError() {
        // The presenter sends this when a load fails with InvalidResponseException, right after a
        // showUpdates with an empty list.
        ShowPayErrorCommand command = new ShowPayErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.showPayError();
        }
        viewCommands.afterApply(command);
    }

    public class ShowPayErrorCommand extends ViewCommand<UpdatesView> {

        ShowPayErrorCommand() {
            super("showPayError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.showPayError();
        }
    }

    @Override
    public void scrollToTop() {
        // The presenter sends this only after a successful page 1; it stays in the queue and is
        // replayed to a view that attaches later.
        ScrollToTopCommand command = new ScrollToTopCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.scrollToTop();
        }
        viewCommands.afterApply(command);
    }

    public class ScrollToTopCommand extends ViewCommand<UpdatesView> {

        ScrollToTopCommand() {
            super("scrollToTop", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.scrollToTop();
        }
    }

    @Override
    public void hideScroll() {
        // HideScrollCommand and ScheduleScrollCommand are separate classes too, so neither one
        // displaces the other in the queue.
        HideScrollCommand command = new HideScrollCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.hideScroll();
        }
        viewCommands.afterApply(command);
    }

    public class HideScrollCommand extends ViewCommand<UpdatesView> {

        HideScrollCommand() {
            super("hideScroll", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.hideScroll();
        }
    }

    @Override
    public void scheduleScroll() {
        ScheduleScrollCommand command = new ScheduleScrollCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UpdatesView view : views) {
            view.scheduleScroll();
        }
        viewCommands.afterApply(command);
    }

    public class ScheduleScrollCommand extends ViewCommand<UpdatesView> {

        /**
         * Its place in the replay order depends only on when scheduleScroll was last called, not
         * on any scroll command before it.
         */
        ScheduleScrollCommand() {
            super("scheduleScroll", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UpdatesView mvpView) {
            mvpView.scheduleScroll();
        }
    }
}
