/*
 * Relays the login presenter's view calls to every attached AuthorizationView and stores each call
 * for views that attach later. Each of the eight view methods follows the same order: build a
 * command from its arguments, hand it to the command queue, stop if no view is attached, otherwise
 * call the same method on every view and then report delivery to the queue. The nested command
 * classes carry the arguments and repeat the call in apply when the queue replays them. A view
 * recreated after a rotation therefore gets back the button state, vendor switch, filled fields
 * and progress without the presenter asking again.
 */
package com.tornetra.client.feature.authorization.view;

import app.snackbar.MessageType;
import model.AuthCredentials;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * AuthorizationView's view state in the shape Moxy's compiler generates: each call is kept as a command
 * (AddToEndSingleStrategy: the last one per method) and replayed to views attached later.
 */
public class AuthorizationViewState extends MvpViewState<AuthorizationView> implements AuthorizationView {

    @Override
    public void setLoginEnabled(boolean isEnable) {
        SetLoginEnabledCommand command = new SetLoginEnabledCommand(isEnable);
        // The command enters the queue before the view check. A call made while no view is
        // attached is still stored and reaches the next view on attach.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply: nothing was delivered, so the command just waits in the
        // queue.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the same value. onInputChanged calls this on each keystroke,
        // and only the latest value is kept for replay.
        for (AuthorizationView view : views) {
            view.setLoginEnabled(isEnable);
        }
        // Runs only after the call reached the views, giving the strategy its after-delivery step
        // for this command.
        viewCommands.afterApply(command);
    }

    @Override
    public void enableLoginViaVendor(boolean isEnable) {
        EnableLoginViaVendorCommand command = new EnableLoginViaVendorCommand(isEnable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthorizationView view : views) {
            view.enableLoginViaVendor(isEnable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void fillScreen(AuthCredentials data) {
        // The command stores the AuthCredentials reference it is given, so a replay shows exactly
        // what the presenter passed; the presenter loads them only in onFirstViewAttach.
        FillScreenCommand command = new FillScreenCommand(data);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthorizationView view : views) {
            view.fillScreen(data);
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
        for (AuthorizationView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onError() {
        // Kept like the other commands, so a view attached after a failure receives onError again
        // on replay.
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthorizationView view : views) {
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
        for (AuthorizationView view : views) {
            view.onForbidden();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideMessage() {
        // showMessage and hideMessage are separate commands. Whichever was called last sits later
        // in the queue, so a replay ends with the message shown or hidden as the presenter last
        // left it.
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthorizationView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Example: onLoginClick's doOnSubscribe calls this and doFinally calls hideProgress,
        // leaving the queue as showProgress then hideProgress. A replay runs them in that order
        // and ends with progress hidden; a later showProgress moves itself to the end instead.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthorizationView view : views) {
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
        for (AuthorizationView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The command classes are inner, not static, so each instance holds a reference to this view
     * state.
     */
    public class SetLoginEnabledCommand extends ViewCommand<AuthorizationView> {
        public final boolean isEnable;

        SetLoginEnabledCommand(boolean isEnable) {
            // The first argument names the method; AddToEndSingleStrategy governs how this command
            // replaces earlier ones of its kind in the queue.
            super("setLoginEnabled", AddToEndSingleStrategy.class);
            this.isEnable = isEnable;
        }

        @Override
        public void apply(AuthorizationView view) {
            view.setLoginEnabled(isEnable);
        }
    }

    public class EnableLoginViaVendorCommand extends ViewCommand<AuthorizationView> {
        public final boolean isEnable;

        EnableLoginViaVendorCommand(boolean isEnable) {
            super("enableLoginViaVendor", AddToEndSingleStrategy.class);
            this.isEnable = isEnable;
        }

        @Override
        public void apply(AuthorizationView view) {
            view.enableLoginViaVendor(isEnable);
        }
    }

    public class FillScreenCommand extends ViewCommand<AuthorizationView> {
        public final AuthCredentials data;

        FillScreenCommand(AuthCredentials data) {
            super("fillScreen", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(AuthorizationView view) {
            view.fillScreen(data);
        }
    }

    public class ShowMessageCommand extends ViewCommand<AuthorizationView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(AuthorizationView view) {
            view.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<AuthorizationView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthorizationView view) {
            view.onError();
        }
    }

    public class OnForbiddenCommand extends ViewCommand<AuthorizationView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthorizationView view) {
            view.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<AuthorizationView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthorizationView view) {
            view.hideMessage();
        }
    }

    public class ShowProgressCommand extends ViewCommand<AuthorizationView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthorizationView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<AuthorizationView> {

        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthorizationView view) {
            view.hideProgress();
        }
    }
}
