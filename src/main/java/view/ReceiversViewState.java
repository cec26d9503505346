/*
 * Keeps the receivers screen's calls in Moxy's command queue so that a view attaching later gets
 * the same state replayed. Each ReceiversView method wraps its arguments in a matching command and
 * lets the queue's strategy place it. It then sends the call straight to every attached view and
 * reports it applied. The inner command classes hold the arguments and call the same method again
 * when Moxy replays the queue. Every command uses AddToEndSingleStrategy, so the queue holds at
 * most one command per method name, the latest one.
 */
package view;

import app.model.RecipientGroup;
import app.model.RecipientListItem;
import app.snackbar.MessageType;
import java.util.List;
import views.ReceiversView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * The view state of ReceiversView, in the shape moxy-compiler 2.2.2 generates (AddToEndSingleStrategy,
 * one command per method), replayed on views attached later.
 */
public class ReceiversViewState extends MvpViewState<ReceiversView> implements ReceiversView {

    /**
     * Each method here follows the same order: build the command, queue it, stop if no view is
     * attached, call the views, then report it applied. Calling beforeApply first is what lets a
     * call made while detached still reach a view later.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        // With no view attached the command is already in the queue, so returning here defers the
        // call until replay rather than losing it.
        if (hasNotView()) {
            return;
        }
        for (ReceiversView view : views) {
            view.showLoading();
        }
        // afterApply runs only after the attached views got the call, giving the strategy its
        // chance to adjust the queue. The early return above skips it.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReceiversView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showReceivers(List<RecipientGroup> list) {
        // The command keeps the caller's list by reference, so a replay shows the list as it is at
        // replay time, including changes made after this call.
        ShowReceiversCommand command = new ShowReceiversCommand(list);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReceiversView view : views) {
            view.showReceivers(list);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateReceiverAt(int position, RecipientListItem item) {
        // Matching is by method name, not position. After updateReceiverAt(2, a) then
        // updateReceiverAt(5, b) with no view attached, only (5, b) remains queued, so the row 2
        // redraw is not replayed.
        UpdateReceiverAtCommand command = new UpdateReceiverAtCommand(position, item);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReceiversView view : views) {
            view.updateReceiverAt(position, item);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showMessage and hideMessage have different names, so both stay queued and replay in queue
     * order. A showMessage after hideMessage moves to the end, and the message shows again on
     * replay.
     */
    @Override
    public void showMessage(MessageType type, String text) {
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReceiversView view : views) {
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
        for (ReceiversView view : views) {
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
        for (ReceiversView view : views) {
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
        for (ReceiversView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The name passed to super is the key the strategy matches on. Giving two commands the same
     * name would make one replace the other in the queue.
     */
    public class ShowLoadingCommand extends ViewCommand<ReceiversView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReceiversView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideProgressCommand extends ViewCommand<ReceiversView> {

        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReceiversView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowReceiversCommand extends ViewCommand<ReceiversView> {
        public final List<RecipientGroup> list;

        ShowReceiversCommand(List<RecipientGroup> list) {
            super("showReceivers", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(ReceiversView mvpView) {
            mvpView.showReceivers(list);
        }
    }

    public class UpdateReceiverAtCommand extends ViewCommand<ReceiversView> {
        public final int position;
        public final RecipientListItem item;

        UpdateReceiverAtCommand(int position, RecipientListItem item) {
            super("updateReceiverAt", AddToEndSingleStrategy.class);
            this.position = position;
            this.item = item;
        }

        @Override
        public void apply(ReceiversView mvpView) {
            mvpView.updateReceiverAt(position, item);
        }
    }

    public class ShowMessageCommand extends ViewCommand<ReceiversView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(ReceiversView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<ReceiversView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReceiversView mvpView) {
            mvpView.onError();
        }
    }

    public class OnForbiddenCommand extends ViewCommand<ReceiversView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReceiversView mvpView) {
            mvpView.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<ReceiversView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReceiversView mvpView) {
            mvpView.hideMessage();
        }
    }
}
