/*
 * Moxy view state for DiaryPageView. Each view method wraps its arguments in a command, hands it
 * to the command queue and then calls the method on every attached view. The queue keeps commands
 * so they are replayed on views that attach later. AddToEndSingleStrategy keeps only the latest
 * command of each class.
 */
package app.diarypage;

import app.snackbar.MessageType;
import com.tornetra.client.model.diary.DiaryViewType;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy's view state for DiaryPageView, in the shape moxy-compiler generates: one command per view method.
 */
public class DiaryPageViewState extends MvpViewState<DiaryPageView> implements DiaryPageView {

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // beforeApply runs before the view check, so the command is recorded even when no view is
        // attached and is replayed when one attaches.
        viewCommands.beforeApply(command);
        // With no attached view, the method stops here: afterApply is skipped and the queued
        // command waits for the next attach.
        if (hasNotView()) {
            return;
        }
        for (DiaryPageView view : views) {
            view.showLoading();
        }
        // afterApply gives the strategy its after-delivery step; it is reached only when at least
        // one view received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideRefreshing() {
        HideRefreshingCommand command = new HideRefreshingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DiaryPageView view : views) {
            view.hideRefreshing();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDiary(List<? extends DiaryViewType> diary, int closeToCurrent) {
        // The command holds the list and index given here, so a view attaching later is shown that
        // same list.
        ShowDiaryCommand command = new ShowDiaryCommand(diary, closeToCurrent);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DiaryPageView view : views) {
            view.showDiary(diary, closeToCurrent);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(MessageType type, String text) {
        // Show and hide messages are separate command classes, so both stay queued and replay in
        // the order of their latest calls. For example, showMessage then hideMessage leaves the
        // message hidden when a view reattaches.
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DiaryPageView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onError() {
        // An earlier OnErrorCommand is replaced by this one, but a later showDiary does not remove
        // it, since they are different classes.
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DiaryPageView view : views) {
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
        for (DiaryPageView view : views) {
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
        for (DiaryPageView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<DiaryPageView> {

        ShowLoadingCommand() {
            // The tag names the method. Under AddToEndSingleStrategy, a new ShowLoadingCommand
            // replaces an earlier one of the same class. For example, showLoading, showDiary,
            // showLoading leaves the queue as showDiary then showLoading, so a new view gets the
            // diary and then the loading state.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DiaryPageView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideRefreshingCommand extends ViewCommand<DiaryPageView> {

        HideRefreshingCommand() {
            super("hideRefreshing", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DiaryPageView mvpView) {
            mvpView.hideRefreshing();
        }
    }

    public class ShowDiaryCommand extends ViewCommand<DiaryPageView> {
        public final List<? extends DiaryViewType> diary;
        public final int closeToCurrent;

        ShowDiaryCommand(List<? extends DiaryViewType> diary, int closeToCurrent) {
            super("showDiary", AddToEndSingleStrategy.class);
            this.diary = diary;
            this.closeToCurrent = closeToCurrent;
        }

        @Override
        public void apply(DiaryPageView mvpView) {
            mvpView.showDiary(diary, closeToCurrent);
        }
    }

    public class ShowMessageCommand extends ViewCommand<DiaryPageView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(DiaryPageView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<DiaryPageView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DiaryPageView mvpView) {
            mvpView.onError();
        }
    }

    public class OnForbiddenCommand extends ViewCommand<DiaryPageView> {

        OnForbiddenCommand() {
            // Queued like the rest, so a view that attaches after a forbidden response still
            // receives it.
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DiaryPageView mvpView) {
            mvpView.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<DiaryPageView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DiaryPageView mvpView) {
            mvpView.hideMessage();
        }
    }
}
