/*
 * Records each call made to ExtraMenuItemInfoView as a command and passes it to each attached
 * view. While no view is attached, the queued commands wait and are replayed when a view attaches.
 * Every command uses AddToEndSingleStrategy, so a new call of one kind removes the queued command
 * of that kind and goes to the end. This leaves at most one showItems, one showStudentPage and one
 * of each message command. Every method keeps the same order: build the command, beforeApply, stop
 * if no view, deliver, then afterApply.
 */
package menustate;

import app.snackbar.MessageType;

import com.tornetra.client.feature.extraMenuItemInfo.view.ExtraMenuItemInfoView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * ExtraMenuItemInfoView's view state in the shape moxy-compiler generates: every call is kept as a
 * command and replayed to a view that attaches later.
 */
public class ExtraMenuItemViewState extends MvpViewState<ExtraMenuItemInfoView> implements ExtraMenuItemInfoView {

    @Override
    public void showItems(List items, int selectedItem) {
        ShowItemsCommand command = new ShowItemsCommand(items, selectedItem);
        // beforeApply queues the command before the view check, so the call is kept even when no
        // view is attached.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExtraMenuItemInfoView view : views) {
            // The items and the selected position go out in one call, so a replay restores the
            // selection together with the list it belongs to.
            view.showItems(items, selectedItem);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showStudentPage(String studentId) {
        // A new student page replaces the queued one, so only the last selected student is
        // replayed.
        ShowStudentPageCommand command = new ShowStudentPageCommand(studentId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExtraMenuItemInfoView view : views) {
            view.showStudentPage(studentId);
        }
        viewCommands.afterApply(command);
    }

    public class ShowItemsCommand extends ViewCommand<ExtraMenuItemInfoView> {
        /**
         * A reference to the caller's list, applied unchanged on replay.
         */
        public final List items;
        /**
         * The position of the selected entry in items, passed through as given.
         */
        public final int selectedItem;

        ShowItemsCommand(List items, int selectedItem) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.selectedItem = selectedItem;
        }

        @Override
        public void apply(ExtraMenuItemInfoView view) {
            view.showItems(items, selectedItem);
        }
    }

    /**
     * The student page to show: the selected student's id.
     */
    public class ShowStudentPageCommand extends ViewCommand<ExtraMenuItemInfoView> {
        public final String studentId;

        ShowStudentPageCommand(String studentId) {
            super("showStudentPage", AddToEndSingleStrategy.class);
            this.studentId = studentId;
        }

        @Override
        public void apply(ExtraMenuItemInfoView view) {
            view.showStudentPage(studentId);
        }
    }

    @Override
    public void showMessage(MessageType type, String text) {
        // A later message replaces an earlier one in the queue, whatever its type.
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExtraMenuItemInfoView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onError() {
        // onError, onForbidden and the message commands are separate kinds, so each keeps its own
        // latest entry in the queue.
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExtraMenuItemInfoView view : views) {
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
        for (ExtraMenuItemInfoView view : views) {
            view.onForbidden();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideMessage() {
        // hideMessage is queued beside any showMessage rather than removing it, so a replay
        // applies them in the order they were last called.
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExtraMenuItemInfoView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<ExtraMenuItemInfoView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            // Type and text are kept so the same message can be shown again after the view
            // attaches.
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(ExtraMenuItemInfoView view) {
            view.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<ExtraMenuItemInfoView> {
        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ExtraMenuItemInfoView view) {
            view.onError();
        }
    }

    public class OnForbiddenCommand extends ViewCommand<ExtraMenuItemInfoView> {
        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ExtraMenuItemInfoView view) {
            view.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<ExtraMenuItemInfoView> {
        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        /**
         * Replay calls the view directly; there is no check here for whether a message is showing.
         */
        @Override
        public void apply(ExtraMenuItemInfoView view) {
            view.hideMessage();
        }
    }
}
