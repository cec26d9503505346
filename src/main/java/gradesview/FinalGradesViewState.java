/*
 * Moxy view state for the final grades screen. Each of its eight view methods wraps the call in a
 * command, queues it, forwards it to every attached view and then marks it applied. Four methods
 * come from FinalGradesView and the other four come through MessageView. All eight commands use
 * the same strategy, so the queue holds at most one command of each kind, the latest one.
 */
package gradesview;

import app.snackbar.MessageType;
import java.util.List;
import model.FinalGradeItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * The view state of FinalGradesView in the shape moxy-compiler 2.2.2 generates: every command is kept by
 * AddToEndSingleStrategy and replayed to a view that attaches later.
 */
public class FinalGradesViewState extends MvpViewState<FinalGradesView> implements FinalGradesView {

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Queued before the view check so a screen that attaches later still learns that loading
        // is under way.
        viewCommands.beforeApply(command);
        // No view attached: the command waits in the queue and afterApply is not called.
        if (hasNotView()) {
            return;
        }
        for (FinalGradesView view : views) {
            view.showLoading();
        }
        // Reached only after every attached view has received showLoading.
        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments; replay just repeats the signal.
     */
    public class ShowLoadingCommand extends ViewCommand<FinalGradesView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinalGradesView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * showLoading and hideLoading are separate kinds, so both stay queued. The newer call moves to
     * the end, so showLoading then hideLoading replays as shown then hidden.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FinalGradesView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<FinalGradesView> {

        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinalGradesView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void showStudents(List items, int position) {
        // Keeps the list reference and position exactly as passed. If the caller later changes
        // that list, a replay shows the changed contents.
        ShowStudentsCommand command = new ShowStudentsCommand(items, position);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FinalGradesView view : views) {
            view.showStudents(items, position);
        }
        viewCommands.afterApply(command);
    }

    public class ShowStudentsCommand extends ViewCommand<FinalGradesView> {
        /**
         * Raw List, as declared in FinalGradesView, so no element type is checked here.
         */
        public final List items;
        public final int position;

        ShowStudentsCommand(List items, int position) {
            super("showStudents", AddToEndSingleStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(FinalGradesView mvpView) {
            mvpView.showStudents(items, position);
        }
    }

    /**
     * A new showGrade replaces the queued one: after switching from one student to another, a view
     * that attaches late sees only the second student's grades.
     */
    @Override
    public void showGrade(FinalGradeItem item) {
        ShowGradeCommand command = new ShowGradeCommand(item);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FinalGradesView view : views) {
            view.showGrade(item);
        }
        viewCommands.afterApply(command);
    }

    public class ShowGradeCommand extends ViewCommand<FinalGradesView> {
        public final FinalGradeItem item;

        ShowGradeCommand(FinalGradeItem item) {
            super("showGrade", AddToEndSingleStrategy.class);
            // Stored as given, so a null item is replayed as null.
            this.item = item;
        }

        @Override
        public void apply(FinalGradesView mvpView) {
            mvpView.showGrade(item);
        }
    }

    @Override
    public void showMessage(MessageType type, String text) {
        // Only the latest message stays queued; an earlier one is dropped rather than replayed.
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FinalGradesView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<FinalGradesView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(FinalGradesView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    /**
     * Carries no details: replay repeats only that an error happened, not which one.
     */
    @Override
    public void onError() {
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FinalGradesView view : views) {
            view.onError();
        }
        viewCommands.afterApply(command);
    }

    public class OnErrorCommand extends ViewCommand<FinalGradesView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinalGradesView mvpView) {
            mvpView.onError();
        }
    }

    /**
     * Kept apart from onError, so both can be queued at once and replay in the order they were
     * last called.
     */
    @Override
    public void onForbidden() {
        OnForbiddenCommand command = new OnForbiddenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FinalGradesView view : views) {
            view.onForbidden();
        }
        viewCommands.afterApply(command);
    }

    public class OnForbiddenCommand extends ViewCommand<FinalGradesView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinalGradesView mvpView) {
            mvpView.onForbidden();
        }
    }

    @Override
    public void hideMessage() {
        // Does not clear a queued showMessage; both stay, and whichever was called last runs last
        // on replay.
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FinalGradesView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    public class HideMessageCommand extends ViewCommand<FinalGradesView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        /**
         * Replaying this on a newly attached view hides a message that a replayed showMessage
         * earlier in the queue may have just shown.
         */
        @Override
        public void apply(FinalGradesView mvpView) {
            mvpView.hideMessage();
        }
    }
}
