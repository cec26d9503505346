/*
 * Sits between the marks presenter and its views: each MarksView call is wrapped in a command, put
 * in the viewCommands queue, then passed to every attached view. The queue keeps only the newest
 * command of each method, so a view that attaches later is brought up to date by replaying at most
 * six commands in the order of their latest calls. A call made with no view attached is still
 * queued; only the forwarding is skipped.
 */
package com.tornetra.client.feature.marks.view;

import app.snackbar.MessageType;
import app.view.WeekState;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * The view state of MarksView in the shape moxy-compiler 2.2.2 generates: every command is kept by
 * AddToEndSingleStrategy and replayed to a view that attaches later.
 */
public class MarksView$$State extends MvpViewState<MarksView> implements MarksView {

    @Override
    public void showStudents(List list, int i) {
        ShowStudentsCommand command = new ShowStudentsCommand(list, i);
        // The strategy removes the queued showStudents command and appends this one, so replay
        // gives a new view only the latest list and index.
        viewCommands.beforeApply(command);
        // No view to call; the command stays queued for the next attach.
        if (hasNotView()) {
            return;
        }
        for (MarksView view : views) {
            view.showStudents(list, i);
        }
        viewCommands.afterApply(command);
    }

    public class ShowStudentsCommand extends ViewCommand<MarksView> {
        /**
         * Held by reference, as passed; the command does not copy the list.
         */
        public final List list;
        public final int i;

        ShowStudentsCommand(List list, int i) {
            // Each method here uses its own tag and class, so a command only replaces an earlier
            // one of the same method.
            super("showStudents", AddToEndSingleStrategy.class);
            this.list = list;
            this.i = i;
        }

        @Override
        public void apply(MarksView mvpView) {
            mvpView.showStudents(list, i);
        }
    }

    /**
     * The presenter sends a new selection each time a student's periods arrive, so replay keeps
     * the latest: periods loaded for student A and then B while no view is attached leave only B's
     * selection for the next view.
     */
    @Override
    public void showWeeks(WeekState.WeekSelection selection) {
        ShowWeeksCommand command = new ShowWeeksCommand(selection);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MarksView view : views) {
            view.showWeeks(selection);
        }
        viewCommands.afterApply(command);
    }

    public class ShowWeeksCommand extends ViewCommand<MarksView> {
        public final WeekState.WeekSelection selection;

        ShowWeeksCommand(WeekState.WeekSelection selection) {
            super("showWeeks", AddToEndSingleStrategy.class);
            this.selection = selection;
        }

        @Override
        public void apply(MarksView mvpView) {
            mvpView.showWeeks(selection);
        }
    }

    /**
     * A message stays queued after it is shown, so each view attaching later shows the last one
     * again.
     */
    @Override
    public void showMessage(MessageType type, String text) {
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MarksView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<MarksView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(MarksView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    /**
     * Queued once though it has no arguments; a view attaching after an error gets onError again.
     */
    @Override
    public void onError() {
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MarksView view : views) {
            view.onError();
        }
        viewCommands.afterApply(command);
    }

    public class OnErrorCommand extends ViewCommand<MarksView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarksView mvpView) {
            mvpView.onError();
        }
    }

    @Override
    public void onForbidden() {
        OnForbiddenCommand command = new OnForbiddenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MarksView view : views) {
            view.onForbidden();
        }
        viewCommands.afterApply(command);
    }

    public class OnForbiddenCommand extends ViewCommand<MarksView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarksView mvpView) {
            mvpView.onForbidden();
        }
    }

    /**
     * Its own tag means it leaves the queued showMessage in place; both replay in the order of
     * their latest calls, so after show then hide a new view shows the message and hides it.
     */
    @Override
    public void hideMessage() {
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MarksView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    public class HideMessageCommand extends ViewCommand<MarksView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarksView mvpView) {
            mvpView.hideMessage();
        }
    }
}
