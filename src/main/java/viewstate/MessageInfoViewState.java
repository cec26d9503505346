/*
 * Buffers the message details screen's calls in Moxy's command queue so that a view attached later
 * is brought to the same state. Every method queues a command first, then forwards the call to
 * each attached view and marks the command applied. The inner commands repeat the call through
 * apply when the queue is replayed. AddToEndSingleStrategy keeps one command per method name, the
 * most recent.
 */
package viewstate;

import app.snackbar.MessageType;
import com.tornetra.client.feature.messageinfo.view.MessageInfoView;
import views.ThreadView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * The view state of MessageInfoView, in the shape moxy-compiler 2.2.2 generates: every call is kept
 * (AddToEndSingleStrategy, one command per method) and replayed on views attached later.
 */
public class MessageInfoViewState extends MvpViewState<MessageInfoView> implements MessageInfoView {

    /**
     * The ThreadView is kept by reference, so replay shows the message object as it is at replay
     * time.
     */
    @Override
    public void showMessageDetails(ThreadView message) {
        ShowMessageDetailsCommand command = new ShowMessageDetailsCommand(message);
        viewCommands.beforeApply(command);
        // Returning with the command already queued defers the call to replay instead of dropping
        // it.
        if (hasNotView()) {
            return;
        }
        for (MessageInfoView view : views) {
            view.showMessageDetails(message);
        }
        // Skipped on the early return, so afterApply only sees calls the views actually received.
        viewCommands.afterApply(command);
    }

    /**
     * showProgress and hideProgress are separate tags, so both stay queued. showProgress,
     * hideProgress, then showProgress again leaves hideProgress first and showProgress last, and
     * replay ends with the loader shown.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageInfoView view : views) {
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
        for (MessageInfoView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * A later showMessage replaces the queued one, type and text together, and moves to the end
     * after any queued hideMessage.
     */
    @Override
    public void showMessage(MessageType type, String text) {
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageInfoView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onError() {
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageInfoView view : views) {
            view.onError();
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
        for (MessageInfoView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The name given to super is the tag the strategy matches on, so it has to stay distinct from
     * the other commands' names.
     */
    public class ShowMessageDetailsCommand extends ViewCommand<MessageInfoView> {
        public final ThreadView message;

        ShowMessageDetailsCommand(ThreadView message) {
            super("showMessageDetails", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageInfoView mvpView) {
            mvpView.showMessageDetails(message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<MessageInfoView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessageInfoView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<MessageInfoView> {

        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessageInfoView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowMessageCommand extends ViewCommand<MessageInfoView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(MessageInfoView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    /**
     * onError carries no arguments, so replay repeats just the call, and repeated onError calls
     * collapse to one queued command.
     */
    public class OnErrorCommand extends ViewCommand<MessageInfoView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessageInfoView mvpView) {
            mvpView.onError();
        }
    }

    public class HideMessageCommand extends ViewCommand<MessageInfoView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessageInfoView mvpView) {
            mvpView.hideMessage();
        }
    }

}
