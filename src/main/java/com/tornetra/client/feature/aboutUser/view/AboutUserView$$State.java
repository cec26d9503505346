/*
 * Records each AboutUserView call as a command and passes it on to the views attached now. Every
 * method builds its command and hands it to viewCommands first. Only then, if any view is
 * attached, does it call the same method on each view. All nine commands use
 * AddToEndSingleStrategy under their own method-name tag, so the stored queue holds at most one
 * command per method, ordered by their latest calls. A view attached later gets that queue
 * replayed through each command's apply.
 */
package com.tornetra.client.feature.aboutUser.view;

import app.snackbar.MessageType;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * AboutUserView's view state in the shape moxy-compiler generates: every call is kept as a
 * command and replayed to a view that attaches later.
 */
public class AboutUserView$$State extends MvpViewState<AboutUserView> implements AboutUserView {

    @Override
    public void showAboutUser(AboutUserView.AboutUserData aboutUserData) {
        // The command is built even when no view is attached, because beforeApply must store it
        // for replay.
        ShowAboutUserCommand command = new ShowAboutUserCommand(aboutUserData);
        // beforeApply runs the strategy on the stored queue first: with AddToEndSingle, an earlier
        // showAboutUser command is dropped and this one goes to the end, so only the latest data
        // is replayed.
        viewCommands.beforeApply(command);
        // With no view attached the call ends here, but the command is already stored, so the next
        // view to attach still gets it.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the call directly; the stored command's apply is used only for
        // replay.
        for (AboutUserView view : views) {
            view.showAboutUser(aboutUserData);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showStudents(List list, int selectedPosition) {
        // The list and the selected position travel together in one command, so a replay restores
        // both from the same call.
        ShowStudentsCommand command = new ShowStudentsCommand(list, selectedPosition);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutUserView view : views) {
            view.showStudents(list, selectedPosition);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setStudentsVisible(boolean visible) {
        // Only the last visibility is kept: after setStudentsVisible(true) then
        // setStudentsVisible(false), a view attached later gets only false.
        SetStudentsVisibleCommand command = new SetStudentsVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutUserView view : views) {
            view.setStudentsVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress have different tags, so both can be stored at once and
        // their order decides the result: after showProgress, hideProgress, showProgress the queue
        // holds hideProgress then showProgress, and a new view ends with the progress shown.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutUserView view : views) {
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
        for (AboutUserView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(MessageType type, String text) {
        // Only the latest message is kept; hideMessage has its own tag, so a replay ends with the
        // message hidden only if hideMessage was called after the last showMessage.
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutUserView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onError() {
        // onError and onForbidden are stored like the rest, so a view attached after the failure
        // receives it again on replay.
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutUserView view : views) {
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
        for (AboutUserView view : views) {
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
        for (AboutUserView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class pairs the method's name, used as its tag, with the arguments of the call
     * and replays them through apply.
     */
    public class ShowAboutUserCommand extends ViewCommand<AboutUserView> {
        public final AboutUserView.AboutUserData aboutUserData;

        ShowAboutUserCommand(AboutUserView.AboutUserData aboutUserData) {
            // The tag is what AddToEndSingleStrategy compares when it drops an older command of
            // the same kind.
            super("showAboutUser", AddToEndSingleStrategy.class);
            this.aboutUserData = aboutUserData;
        }

        @Override
        public void apply(AboutUserView view) {
            view.showAboutUser(aboutUserData);
        }
    }

    public class ShowStudentsCommand extends ViewCommand<AboutUserView> {
        public final List list;
        public final int selectedPosition;

        ShowStudentsCommand(List list, int selectedPosition) {
            super("showStudents", AddToEndSingleStrategy.class);
            this.list = list;
            this.selectedPosition = selectedPosition;
        }

        @Override
        public void apply(AboutUserView view) {
            view.showStudents(list, selectedPosition);
        }
    }

    public class SetStudentsVisibleCommand extends ViewCommand<AboutUserView> {
        public final boolean visible;

        SetStudentsVisibleCommand(boolean visible) {
            super("setStudentsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AboutUserView view) {
            view.setStudentsVisible(visible);
        }
    }

    public class ShowProgressCommand extends ViewCommand<AboutUserView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AboutUserView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<AboutUserView> {

        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AboutUserView view) {
            view.hideProgress();
        }
    }

    public class ShowMessageCommand extends ViewCommand<AboutUserView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(AboutUserView view) {
            view.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<AboutUserView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AboutUserView view) {
            view.onError();
        }
    }

    public class OnForbiddenCommand extends ViewCommand<AboutUserView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AboutUserView view) {
            view.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<AboutUserView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AboutUserView view) {
            view.hideMessage();
        }
    }
}
