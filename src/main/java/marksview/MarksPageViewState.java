/*
 * Stands between the marks page presenter and its views. Each call becomes a command kept in the
 * queue of commands; when views are attached, the call is also passed to each of them. Every
 * command uses AddToEndSingleStrategy, so the queue holds at most the latest command of each kind.
 * A view that attaches or reattaches later receives these in queue order. Every method follows the
 * same steps: create the command, queue it with beforeApply, stop if no view is attached, deliver
 * it, then call afterApply.
 */
package marksview;

import app.snackbar.MessageType;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * The view state of MarksPageView in the shape moxy-compiler 2.2.2 generates: every command is kept by
 * AddToEndSingleStrategy and replayed to a view that attaches later.
 */
public class MarksPageViewState extends MvpViewState<MarksPageView> implements MarksPageView {

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        // With no view attached, the command stays queued and is applied on the next attach.
        if (hasNotView()) {
            return;
        }
        // views holds every attached view, so each one receives the call.
        for (MarksPageView view : views) {
            view.showLoading();
        }
        // afterApply runs after delivery, so the strategy acts on a command that has already
        // reached the views.
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<MarksPageView> {

        ShowLoadingCommand() {
            // A later showLoading replaces this queued one. hideLoading is a separate kind, so
            // both can stay queued, and a replay applies them in the order they were last called.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarksPageView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MarksPageView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<MarksPageView> {

        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarksPageView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void showMarks(List list) {
        // The command keeps the list reference, so a replay shows that same list object.
        ShowMarksCommand command = new ShowMarksCommand(list);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MarksPageView view : views) {
            view.showMarks(list);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMarksCommand extends ViewCommand<MarksPageView> {
        /**
         * The rows handed to showMarks, kept for replay to views that attach later.
         */
        public final List list;

        ShowMarksCommand(List list) {
            super("showMarks", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(MarksPageView mvpView) {
            mvpView.showMarks(list);
        }
    }

    @Override
    public void showMessage(MessageType type, String text) {
        // Type and text travel together, so a later message replaces an earlier one in the queue,
        // whatever its type.
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MarksPageView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<MarksPageView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(MarksPageView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    @Override
    public void onError() {
        // onError and onForbidden are separate kinds, so queuing one does not clear the other.
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MarksPageView view : views) {
            view.onError();
        }
        viewCommands.afterApply(command);
    }

    public class OnErrorCommand extends ViewCommand<MarksPageView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarksPageView mvpView) {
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
        for (MarksPageView view : views) {
            view.onForbidden();
        }
        viewCommands.afterApply(command);
    }

    public class OnForbiddenCommand extends ViewCommand<MarksPageView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarksPageView mvpView) {
            mvpView.onForbidden();
        }
    }

    @Override
    public void hideMessage() {
        // hideMessage does not remove a queued showMessage. Both stay queued and are replayed in
        // the order they were last called.
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MarksPageView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    public class HideMessageCommand extends ViewCommand<MarksPageView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarksPageView mvpView) {
            mvpView.hideMessage();
        }
    }
}
