/*
 * Stands between a presenter and DiaryView so that calls made while no view is attached are not
 * lost. Each method turns its call into a command and lets Moxy's command queue place it under
 * AddToEndSingleStrategy. It then forwards the call to every attached view and marks it applied.
 * When a view attaches, Moxy replays the queue through each command's apply. The queue keeps only
 * the latest command per method name, in the order those latest calls were made.
 */
package viewstate;

import app.snackbar.MessageType;
import app.view.WeekState;
import com.tornetra.client.feature.diary.view.DiaryView;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy's view state for DiaryView, in the shape moxy-compiler generates: one command per view method.
 */
public class DiaryViewState extends MvpViewState<DiaryView> implements DiaryView {

    /**
     * beforeApply must come first: it queues the command even when the early return below is
     * taken. With this strategy it also drops any earlier showPeriod command.
     */
    @Override
    public void showPeriod(int position) {
        ShowPeriodCommand command = new ShowPeriodCommand(position);
        viewCommands.beforeApply(command);
        // With no view attached, the call lives only in the queue and reaches a view on replay.
        if (hasNotView()) {
            return;
        }
        for (DiaryView view : views) {
            view.showPeriod(position);
        }
        // Reached only after the views got the call; the strategy may adjust the queue here.
        viewCommands.afterApply(command);
    }

    @Override
    public void showStudents(List students, int position) {
        // The raw List is stored by reference, so replay hands the view whatever the list holds at
        // that moment, together with the stored position.
        ShowStudentsCommand command = new ShowStudentsCommand(students, position);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DiaryView view : views) {
            view.showStudents(students, position);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showWeeks(WeekState.WeekSelection selection) {
        // Only the newest week selection survives in the queue: showWeeks(a) then showWeeks(b)
        // while detached replays only b.
        ShowWeeksCommand command = new ShowWeeksCommand(selection);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DiaryView view : views) {
            view.showWeeks(selection);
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
        for (DiaryView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    /**
     * onError and onForbidden have separate names, so both can sit in the queue together. A replay
     * applies each in the order they were last called.
     */
    @Override
    public void onError() {
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DiaryView view : views) {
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
        for (DiaryView view : views) {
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
        for (DiaryView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The string given to super is the tag the strategy matches. Every command class here uses its
     * method's name, one tag per method.
     */
    public class ShowPeriodCommand extends ViewCommand<DiaryView> {
        public final int position;

        ShowPeriodCommand(int position) {
            super("showPeriod", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(DiaryView mvpView) {
            mvpView.showPeriod(position);
        }
    }

    public class ShowStudentsCommand extends ViewCommand<DiaryView> {
        public final List students;
        public final int position;

        ShowStudentsCommand(List students, int position) {
            super("showStudents", AddToEndSingleStrategy.class);
            this.students = students;
            this.position = position;
        }

        @Override
        public void apply(DiaryView mvpView) {
            mvpView.showStudents(students, position);
        }
    }

    public class ShowWeeksCommand extends ViewCommand<DiaryView> {
        public final WeekState.WeekSelection selection;

        ShowWeeksCommand(WeekState.WeekSelection selection) {
            super("showWeeks", AddToEndSingleStrategy.class);
            this.selection = selection;
        }

        @Override
        public void apply(DiaryView mvpView) {
            mvpView.showWeeks(selection);
        }
    }

    public class ShowMessageCommand extends ViewCommand<DiaryView> {
        public final MessageType type;
        public final String text;

        /**
         * type and text are stored together, so a replay repeats the last message with its own
         * type.
         */
        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(DiaryView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<DiaryView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DiaryView mvpView) {
            mvpView.onError();
        }
    }

    public class OnForbiddenCommand extends ViewCommand<DiaryView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DiaryView mvpView) {
            mvpView.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<DiaryView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DiaryView mvpView) {
            mvpView.hideMessage();
        }
    }
}
