/*
 * Lets a ScheduleView presenter call the view whether or not one is attached. Each call becomes a
 * command in Moxy's queue, goes to every attached view and is replayed on any view that attaches
 * later. The methods share one shape, queue then deliver then mark applied, and each inner command
 * class stores its method's arguments and repeats the call in apply. AddToEndSingleStrategy keeps
 * one command per method name and moves the newest to the end, so replay follows the order of each
 * method's last call.
 */
package viewstate;

import app.snackbar.MessageType;
import app.view.WeekState;
import com.tornetra.client.feature.schedule.view.ScheduleView;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * The view state Moxy would generate for ScheduleView: each view call is kept as a command and
 * replayed to a view that attaches later (AddToEndSingleStrategy: the last call of each method).
 */
public class ScheduleViewState extends MvpViewState<ScheduleView> implements ScheduleView {

    /**
     * Queueing happens before the attached check, so a showPeriod made with no view attached still
     * reaches the next view through replay.
     */
    @Override
    public void showPeriod(int position) {
        ShowPeriodCommand command = new ShowPeriodCommand(position);
        viewCommands.beforeApply(command);

        // With no view attached there is nothing to forward now; the queued command is all that
        // remains of the call.
        if (hasNotView()) {
            return;
        }

        for (ScheduleView view : views) {
            view.showPeriod(position);
        }

        // afterApply is reached only after delivery; the early return skips it for calls still
        // waiting in the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showStudents(List students, int position) {
        // students and position travel together in one command, so a replay restores the list and
        // the selected index as a pair, the list kept by reference.
        ShowStudentsCommand command = new ShowStudentsCommand(students, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ScheduleView view : views) {
            view.showStudents(students, position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showWeeks(WeekState.WeekSelection selection) {
        // A showWeeks call while detached replaces any queued one. showWeeks(a), showPeriod(1),
        // showWeeks(b) replay as showPeriod(1) then showWeeks(b).
        ShowWeeksCommand command = new ShowWeeksCommand(selection);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ScheduleView view : views) {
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

        for (ScheduleView view : views) {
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

        for (ScheduleView view : views) {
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

        for (ScheduleView view : views) {
            view.onForbidden();
        }

        viewCommands.afterApply(command);
    }

    /**
     * hideMessage does not remove a queued showMessage, as the tags differ; both replay, in the
     * order of their latest calls.
     */
    @Override
    public void hideMessage() {
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ScheduleView view : views) {
            view.hideMessage();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The name passed to super is the tag that AddToEndSingleStrategy matches, so each command
     * class needs its own.
     */
    public class ShowPeriodCommand extends ViewCommand<ScheduleView> {
        public final int position;

        ShowPeriodCommand(int position) {
            super("showPeriod", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ScheduleView mvpView) {
            mvpView.showPeriod(position);
        }
    }

    public class ShowStudentsCommand extends ViewCommand<ScheduleView> {
        public final List students;
        public final int position;

        ShowStudentsCommand(List students, int position) {
            super("showStudents", AddToEndSingleStrategy.class);
            this.students = students;
            this.position = position;
        }

        @Override
        public void apply(ScheduleView mvpView) {
            mvpView.showStudents(students, position);
        }
    }

    public class ShowWeeksCommand extends ViewCommand<ScheduleView> {
        public final WeekState.WeekSelection selection;

        ShowWeeksCommand(WeekState.WeekSelection selection) {
            super("showWeeks", AddToEndSingleStrategy.class);
            this.selection = selection;
        }

        @Override
        public void apply(ScheduleView mvpView) {
            mvpView.showWeeks(selection);
        }
    }

    public class ShowMessageCommand extends ViewCommand<ScheduleView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(ScheduleView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<ScheduleView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ScheduleView mvpView) {
            mvpView.onError();
        }
    }

    /**
     * onForbidden and onError are separate tags, so a replay can apply both, each at the place of
     * its latest call.
     */
    public class OnForbiddenCommand extends ViewCommand<ScheduleView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ScheduleView mvpView) {
            mvpView.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<ScheduleView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ScheduleView mvpView) {
            mvpView.hideMessage();
        }
    }
}
