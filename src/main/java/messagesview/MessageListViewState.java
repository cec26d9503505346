/*
 * Stands between a presenter and the attached MessageListView screens. Each interface method wraps
 * its call and arguments in a command, records it in viewCommands, then forwards the call to every
 * attached view. The record is kept even while no view is attached, so a screen that attaches or
 * is recreated later is brought up to date by applying the stored commands. Each command class
 * only holds the arguments and repeats the one call in apply.
 */
package messagesview;

import app.snackbar.MessageType;
import contract.MessageListView;
import java.util.List;
import views.ThreadView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * The view state of MessageListView, in the shape moxy-compiler 2.2.2 generates: every call is kept
 * (AddToEndSingleStrategy, one command per method) and replayed on views attached later.
 */
public class MessageListViewState extends MvpViewState<MessageListView> implements MessageListView {

    @Override
    public void showLoadingState() {
        // beforeApply runs first, so the command is stored even when the early return below skips
        // the views. With AddToEndSingleStrategy it also drops any earlier showLoadingState, so at
        // most one stays stored.
        ShowLoadingStateCommand command = new ShowLoadingStateCommand();
        viewCommands.beforeApply(command);
        // With no attached view the call is only remembered for replay on attach, and afterApply
        // is not run.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the call, not just one; views is the set of attached views that
        // MvpViewState keeps.
        for (MessageListView view : views) {
            view.showLoadingState();
        }
        // afterApply lets the strategy act on the command once it was applied; it is reached only
        // when at least one view received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void finishRefresh() {
        FinishRefreshCommand command = new FinishRefreshCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageListView view : views) {
            view.finishRefresh();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessages(List items) {
        // The list is stored by reference in the command, so a replay shows the list as it is at
        // replay time. Only the latest showMessages is kept: a call with list b after list a
        // leaves just b to replay.
        ShowMessagesCommand command = new ShowMessagesCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageListView view : views) {
            view.showMessages(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNewMessage(ThreadView message) {
        // As with showMessages, only the last new message is kept for replay. After m1 then m2, a
        // newly attached view gets only showNewMessage(m2).
        ShowNewMessageCommand command = new ShowNewMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageListView view : views) {
            view.showNewMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void clearAdapter() {
        ClearAdapterCommand command = new ClearAdapterCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageListView view : views) {
            view.clearAdapter();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToTop() {
        // Storing again moves the command to the end of the queue. After scrollToTop,
        // showMessages(a), scrollToTop, a replay applies showMessages(a) first and scrollToTop
        // last.
        ScrollToTopCommand command = new ScrollToTopCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageListView view : views) {
            view.scrollToTop();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onReload() {
        OnReloadCommand command = new OnReloadCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageListView view : views) {
            view.onReload();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(MessageType type, String text) {
        // type and text are stored together, so a replay shows the same text with the same type; a
        // later showMessage replaces this one whatever its text.
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageListView view : views) {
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
        for (MessageListView view : views) {
            view.onError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The command's name matches its method, and apply only repeats the call that the method above
     * already made on the views attached at the time.
     */
    public class ShowLoadingStateCommand extends ViewCommand<MessageListView> {

        ShowLoadingStateCommand() {
            super("showLoadingState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessageListView mvpView) {
            mvpView.showLoadingState();
        }
    }

    public class FinishRefreshCommand extends ViewCommand<MessageListView> {

        FinishRefreshCommand() {
            super("finishRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessageListView mvpView) {
            mvpView.finishRefresh();
        }
    }

    public class ShowMessagesCommand extends ViewCommand<MessageListView> {
        /**
         * items is public and final, so the stored list can be read back from the command; apply
         * passes that same list on.
         */
        public final List items;

        ShowMessagesCommand(List items) {
            super("showMessages", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(MessageListView mvpView) {
            mvpView.showMessages(items);
        }
    }

    public class ShowNewMessageCommand extends ViewCommand<MessageListView> {
        public final ThreadView message;

        ShowNewMessageCommand(ThreadView message) {
            super("showNewMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageListView mvpView) {
            mvpView.showNewMessage(message);
        }
    }

    public class ClearAdapterCommand extends ViewCommand<MessageListView> {

        ClearAdapterCommand() {
            super("clearAdapter", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessageListView mvpView) {
            mvpView.clearAdapter();
        }
    }

    public class ScrollToTopCommand extends ViewCommand<MessageListView> {

        ScrollToTopCommand() {
            super("scrollToTop", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessageListView mvpView) {
            mvpView.scrollToTop();
        }
    }

    public class OnReloadCommand extends ViewCommand<MessageListView> {

        OnReloadCommand() {
            super("onReload", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessageListView mvpView) {
            mvpView.onReload();
        }
    }

    public class ShowMessageCommand extends ViewCommand<MessageListView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(MessageListView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    /**
     * Kept like the others, so a view attached after an error gets onError again on replay.
     */
    public class OnErrorCommand extends ViewCommand<MessageListView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MessageListView mvpView) {
            mvpView.onError();
        }
    }

}
