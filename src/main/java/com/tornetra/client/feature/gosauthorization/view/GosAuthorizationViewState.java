/*
 * Relays the state-services sign-in presenter's view calls to every attached GosAuthorizationView
 * and stores each call as a replayable command. Each of the six methods, covering messages,
 * errors, forbidden responses and progress, follows the same order: build the command, put it in
 * the queue, stop if no view is attached, otherwise call every view and then report delivery to
 * the queue. The nested commands carry the arguments and repeat the call in apply, so a view
 * recreated later gets back the last message and progress state.
 */
package com.tornetra.client.feature.gosauthorization.view;

import app.snackbar.MessageType;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * GosAuthorizationView's view state in the shape Moxy's compiler generates: each call is kept as a command
 * (AddToEndSingleStrategy: the last one per method) and replayed to views attached later.
 */
public class GosAuthorizationViewState extends MvpViewState<GosAuthorizationView> implements GosAuthorizationView {

    @Override
    public void showMessage(MessageType type, String text) {
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        // Queued before the view check, so a call made with no view attached still reaches the
        // next view that attaches.
        viewCommands.beforeApply(command);
        // With no view, afterApply is skipped and the command waits in the queue.
        if (hasNotView()) {
            return;
        }
        for (GosAuthorizationView view : views) {
            view.showMessage(type, text);
        }
        // Runs only after the call reached every attached view.
        viewCommands.afterApply(command);
    }

    @Override
    public void onError() {
        // Kept like the rest, so a view attached after a failure receives onError again when the
        // queue is replayed.
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (GosAuthorizationView view : views) {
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
        for (GosAuthorizationView view : views) {
            view.onForbidden();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideMessage() {
        // showMessage and hideMessage are separate commands. The one called last sits later in the
        // queue, so a replay ends in the state the presenter last set.
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (GosAuthorizationView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Example: showProgress then hideProgress leaves both queued in that order, and a replay
        // ends with progress hidden. A later showProgress moves itself to the end and a replay
        // ends shown.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (GosAuthorizationView view : views) {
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
        for (GosAuthorizationView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Inner rather than static, so each command keeps a reference to this view state; the argument
     * fields are fixed at construction.
     */
    public class ShowMessageCommand extends ViewCommand<GosAuthorizationView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(GosAuthorizationView view) {
            view.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<GosAuthorizationView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GosAuthorizationView view) {
            view.onError();
        }
    }

    public class OnForbiddenCommand extends ViewCommand<GosAuthorizationView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GosAuthorizationView view) {
            view.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<GosAuthorizationView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GosAuthorizationView view) {
            view.hideMessage();
        }
    }

    public class ShowProgressCommand extends ViewCommand<GosAuthorizationView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GosAuthorizationView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<GosAuthorizationView> {

        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GosAuthorizationView view) {
            view.hideProgress();
        }
    }
}
