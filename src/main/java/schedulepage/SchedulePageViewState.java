/*
 * Records every SchedulePageView call as a command, forwards it to each attached view and keeps it
 * in a queue, so a view attaching later gets the same state replayed. Each interface method has
 * its own nested command class carrying that call's arguments. MvpViewState supplies the views
 * set, hasNotView and the viewCommands queue, and every method runs the same steps: queue the
 * command, check for views, call them, then afterApply.
 */
package schedulepage;

import app.snackbar.MessageType;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * The view state Moxy would generate for SchedulePageView: each view call is kept as a command and
 * replayed to a view that attaches later (AddToEndSingleStrategy: the last call of each method).
 */
public class SchedulePageViewState extends MvpViewState<SchedulePageView> implements SchedulePageView {

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // beforeApply queues the command first, dropping an older showLoading command, so the call
        // is remembered even if the next check returns early.
        viewCommands.beforeApply(command);

        // With no view attached the call ends here; the queued command reaches the view once it
        // attaches, and afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call now, in the iteration order of views.
        for (SchedulePageView view : views) {
            view.showLoading();
        }

        // afterApply lets the strategy act once the views have run the command; it is reached only
        // when a view was attached.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideRefreshing() {
        HideRefreshingCommand command = new HideRefreshingCommand();
        // hideRefreshing is its own command, so it does not replace showLoading: both calls made
        // before any view attaches are replayed, showLoading first.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SchedulePageView view : views) {
            view.hideRefreshing();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSchedule(List schedule, int currentLessonIndex) {
        // schedule is kept by reference: a replay hands the view the same list object, with
        // whatever it holds at that time.
        ShowScheduleCommand command = new ShowScheduleCommand(schedule, currentLessonIndex);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SchedulePageView view : views) {
            view.showSchedule(schedule, currentLessonIndex);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onAppointmentChanged(String registerId, boolean registered) {
        OnAppointmentChangedCommand command = new OnAppointmentChangedCommand(registerId, registered);
        // Only the last appointment change is kept, whatever its registerId: changes for rows A
        // then B leave just B's change for a later view.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SchedulePageView view : views) {
            view.onAppointmentChanged(registerId, registered);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(MessageType type, String text) {
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        // type and text travel inside the command, so a replayed message keeps its kind and
        // wording.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SchedulePageView view : views) {
            view.showMessage(type, text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onError() {
        OnErrorCommand command = new OnErrorCommand();
        // A later showSchedule does not remove this command, since each command class is kept on
        // its own; a view attaching after both gets the error and the rows.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SchedulePageView view : views) {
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

        for (SchedulePageView view : views) {
            view.onForbidden();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideMessage() {
        HideMessageCommand command = new HideMessageCommand();
        // Queued apart from showMessage: a view attaching after showMessage then hideMessage gets
        // both in that order and ends with no message shown.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SchedulePageView view : views) {
            view.hideMessage();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each nested command names its method, picks AddToEndSingleStrategy and in apply calls that
     * one method on the view being replayed to.
     */
    public class ShowLoadingCommand extends ViewCommand<SchedulePageView> {

        ShowLoadingCommand() {
            // The string is the command's tag; the strategy class passed beside it decides how the
            // queue treats a repeated call.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SchedulePageView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideRefreshingCommand extends ViewCommand<SchedulePageView> {

        HideRefreshingCommand() {
            super("hideRefreshing", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SchedulePageView mvpView) {
            mvpView.hideRefreshing();
        }
    }

    public class ShowScheduleCommand extends ViewCommand<SchedulePageView> {
        /**
         * Public final fields hold the call's arguments for every later replay.
         */
        public final List schedule;
        public final int currentLessonIndex;

        ShowScheduleCommand(List schedule, int currentLessonIndex) {
            super("showSchedule", AddToEndSingleStrategy.class);
            this.schedule = schedule;
            this.currentLessonIndex = currentLessonIndex;
        }

        @Override
        public void apply(SchedulePageView mvpView) {
            mvpView.showSchedule(schedule, currentLessonIndex);
        }
    }

    public class OnAppointmentChangedCommand extends ViewCommand<SchedulePageView> {
        public final String registerId;
        public final boolean registered;

        OnAppointmentChangedCommand(String registerId, boolean registered) {
            super("onAppointmentChanged", AddToEndSingleStrategy.class);
            this.registerId = registerId;
            this.registered = registered;
        }

        @Override
        public void apply(SchedulePageView mvpView) {
            // A replay calls the view with the stored registerId and flag, so it gets the last
            // stored registration state.
            mvpView.onAppointmentChanged(registerId, registered);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SchedulePageView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(SchedulePageView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<SchedulePageView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SchedulePageView mvpView) {
            mvpView.onError();
        }
    }

    public class OnForbiddenCommand extends ViewCommand<SchedulePageView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SchedulePageView mvpView) {
            mvpView.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<SchedulePageView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SchedulePageView mvpView) {
            mvpView.hideMessage();
        }
    }
}
