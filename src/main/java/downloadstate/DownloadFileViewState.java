/*
 * Each of the four view methods follows one pattern: build a command holding the call's arguments,
 * hand it to the command queue, call the same method on every attached view, then report it
 * applied. With no view attached the method stops after queuing, so the call is not lost.
 */
package downloadstate;

import app.snackbar.MessageType;

import com.tornetra.client.feature.downloadFile.view.DownloadFileView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * DownloadFileView's view state in the shape moxy-compiler generates: every call is kept as a
 * command and replayed to a view that attaches later.
 */
public class DownloadFileViewState extends MvpViewState<DownloadFileView> implements DownloadFileView {

    @Override
    public void showMessage(MessageType type, String text) {
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        // Queued before the view check so the command is recorded even when no view is attached.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply; afterApply is reached only when the call was delivered
        // to live views.
        if (hasNotView()) {
            return;
        }
        for (DownloadFileView view : views) {
            view.showMessage(type, text);
        }
        // Runs only after every attached view has received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void onError() {
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DownloadFileView view : views) {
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
        for (DownloadFileView view : views) {
            view.onForbidden();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideMessage() {
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DownloadFileView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Captures showMessage's arguments so apply can repeat the exact call on a view that attaches
     * later.
     */
    public class ShowMessageCommand extends ViewCommand<DownloadFileView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            // The first argument is the method name and the second the strategy. With
            // AddToEndSingleStrategy a newer showMessage replaces the queued one, so after two
            // messages a late view sees only the second.
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(DownloadFileView view) {
            view.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<DownloadFileView> {
        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadFileView view) {
            view.onError();
        }
    }

    /**
     * showMessage, hideMessage, onError and onForbidden are separate command types, so each can
     * sit in the queue at the same time.
     */
    public class OnForbiddenCommand extends ViewCommand<DownloadFileView> {
        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadFileView view) {
            view.onForbidden();
        }
    }

    /**
     * Hiding does not remove a queued showMessage. The strategy moves the newer call to the end,
     * so showMessage then hideMessage replays as shown then hidden.
     */
    public class HideMessageCommand extends ViewCommand<DownloadFileView> {
        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadFileView view) {
            view.hideMessage();
        }
    }
}
