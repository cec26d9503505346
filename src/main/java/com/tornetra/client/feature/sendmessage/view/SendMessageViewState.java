/*
 * Sits between the send-message presenter and its views: each SendMessageView call becomes a
 * command that is queued in viewCommands and then passed to every attached view. The queue keeps
 * one command per method, the newest, so a view that attaches later is brought up to date by
 * replaying at most ten commands in the order of their latest calls. A call made while no view is
 * attached is still queued; only the forwarding is skipped.
 */
package com.tornetra.client.feature.sendmessage.view;

import android.net.Uri;
import app.snackbar.MessageType;
import chips.ChipViewModel;
import java.util.Set;
import mvp.DialogView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * The view state of SendMessageView, in the shape moxy-compiler 2.2.2 generates (AddToEndSingleStrategy,
 * one command per method), replayed on views attached later.
 */
public class SendMessageViewState extends MvpViewState<SendMessageView> implements SendMessageView {

    /**
     * UploadStarter calls this when a new file's upload is subscribed, with the name and the size
     * widened to long from its Pair.
     */
    @Override
    public void onFileAttached(String name, long size, String uuid, Uri uri) {
        OnFileAttachedCommand command = new OnFileAttachedCommand(name, size, uuid, uri);
        // The strategy drops the queued onFileAttached command before adding this one, so only the
        // last attached file is replayed: attach a.txt with uuid u1, then b.txt with u2, and a
        // view attaching afterwards is told about b.txt alone.
        viewCommands.beforeApply(command);
        // Nothing to forward to; the command already waits in the queue.
        if (hasNotView()) {
            return;
        }
        for (SendMessageView view : views) {
            view.onFileAttached(name, size, uuid, uri);
        }
        // Skipped on the early return above, so afterApply only follows a call that reached at
        // least one view.
        viewCommands.afterApply(command);
    }

    /**
     * All four strings are stored as given and replayed together as one reply.
     */
    @Override
    public void showReply(String name, String theme, String text, String date) {
        ShowReplyCommand command = new ShowReplyCommand(name, theme, text, date);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendMessageView view : views) {
            view.showReply(name, theme, text, date);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A new signature replaces the queued one, so replay sets only the latest text.
     */
    @Override
    public void setSignature(String text) {
        SetSignatureCommand command = new SetSignatureCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendMessageView view : views) {
            view.setSignature(text);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The set is kept by reference in the command, so if the caller changes that same set later,
     * the replay sees the changed contents.
     */
    @Override
    public void showRecipients(Set<ChipViewModel> names) {
        ShowRecipientsCommand command = new ShowRecipientsCommand(names);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendMessageView view : views) {
            view.showRecipients(names);
        }
        viewCommands.afterApply(command);
    }

    /**
     * UploadStarter sends progress 0.0F with null fileId and fileName when a retry starts, for a
     * uuid the view already holds.
     */
    @Override
    public void onUploadProgress(String uuid, float progress, String fileId, String fileName) {
        // One progress command is kept across all uuids: progress 0.5F for u1 followed by 0.2F for
        // u2 leaves only the u2 update for replay.
        OnUploadProgressCommand command = new OnUploadProgressCommand(uuid, progress, fileId, fileName);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendMessageView view : views) {
            view.onUploadProgress(uuid, progress, fileId, fileName);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A queued message is shown again to each view that attaches later; only a newer showMessage
     * replaces it.
     */
    @Override
    public void showMessage(MessageType type, String text) {
        ShowMessageCommand command = new ShowMessageCommand(type, text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendMessageView view : views) {
            view.showMessage(type, text);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Has no arguments, yet it is queued like the others, so one onError reaches a view attaching
     * after the failure.
     */
    @Override
    public void onError() {
        OnErrorCommand command = new OnErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendMessageView view : views) {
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
        for (SendMessageView view : views) {
            view.onForbidden();
        }
        viewCommands.afterApply(command);
    }

    /**
     * hideMessage has its own tag, so it does not remove the queued showMessage; both replay in
     * the order of their latest calls, which for show then hide means the message appears and is
     * then hidden.
     */
    @Override
    public void hideMessage() {
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendMessageView view : views) {
            view.hideMessage();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The dialog model is replayed as well, so a view that attaches later is asked to show the
     * last dialog again.
     */
    @Override
    public void showDialog(DialogView.DialogModel dialog) {
        ShowDialogCommand command = new ShowDialogCommand(dialog);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SendMessageView view : views) {
            view.showDialog(dialog);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the arguments of one onFileAttached call so apply can repeat it on any view, now or
     * on a later attach.
     */
    public class OnFileAttachedCommand extends ViewCommand<SendMessageView> {
        public final String name;
        public final long size;
        public final String uuid;
        public final Uri uri;

        OnFileAttachedCommand(String name, long size, String uuid, Uri uri) {
            // The tag names the method; as each command class and tag here belongs to one method
            // only, the strategy replaces just the command of that same method.
            super("onFileAttached", AddToEndSingleStrategy.class);
            this.name = name;
            this.size = size;
            this.uuid = uuid;
            this.uri = uri;
        }

        @Override
        public void apply(SendMessageView mvpView) {
            mvpView.onFileAttached(name, size, uuid, uri);
        }
    }

    public class ShowReplyCommand extends ViewCommand<SendMessageView> {
        public final String name;
        public final String theme;
        public final String text;
        public final String date;

        ShowReplyCommand(String name, String theme, String text, String date) {
            super("showReply", AddToEndSingleStrategy.class);
            this.name = name;
            this.theme = theme;
            this.text = text;
            this.date = date;
        }

        @Override
        public void apply(SendMessageView mvpView) {
            mvpView.showReply(name, theme, text, date);
        }
    }

    public class SetSignatureCommand extends ViewCommand<SendMessageView> {
        public final String text;

        SetSignatureCommand(String text) {
            super("setSignature", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SendMessageView mvpView) {
            mvpView.setSignature(text);
        }
    }

    public class ShowRecipientsCommand extends ViewCommand<SendMessageView> {
        public final Set<ChipViewModel> names;

        ShowRecipientsCommand(Set<ChipViewModel> names) {
            super("showRecipients", AddToEndSingleStrategy.class);
            this.names = names;
        }

        @Override
        public void apply(SendMessageView mvpView) {
            mvpView.showRecipients(names);
        }
    }

    public class OnUploadProgressCommand extends ViewCommand<SendMessageView> {
        public final String uuid;
        public final float progress;
        /**
         * fileId and fileName may be null, as in the 0.0F reset sent on a retry.
         */
        public final String fileId;
        public final String fileName;

        OnUploadProgressCommand(String uuid, float progress, String fileId, String fileName) {
            super("onUploadProgress", AddToEndSingleStrategy.class);
            this.uuid = uuid;
            this.progress = progress;
            this.fileId = fileId;
            this.fileName = fileName;
        }

        @Override
        public void apply(SendMessageView mvpView) {
            mvpView.onUploadProgress(uuid, progress, fileId, fileName);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SendMessageView> {
        public final MessageType type;
        public final String text;

        ShowMessageCommand(MessageType type, String text) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.type = type;
            this.text = text;
        }

        @Override
        public void apply(SendMessageView mvpView) {
            mvpView.showMessage(type, text);
        }
    }

    public class OnErrorCommand extends ViewCommand<SendMessageView> {

        OnErrorCommand() {
            super("onError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SendMessageView mvpView) {
            mvpView.onError();
        }
    }

    public class OnForbiddenCommand extends ViewCommand<SendMessageView> {

        OnForbiddenCommand() {
            super("onForbidden", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SendMessageView mvpView) {
            mvpView.onForbidden();
        }
    }

    public class HideMessageCommand extends ViewCommand<SendMessageView> {

        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SendMessageView mvpView) {
            mvpView.hideMessage();
        }
    }

    public class ShowDialogCommand extends ViewCommand<SendMessageView> {
        public final DialogView.DialogModel dialog;

        ShowDialogCommand(DialogView.DialogModel dialog) {
            super("showDialog", AddToEndSingleStrategy.class);
            this.dialog = dialog;
        }

        /**
         * Replays the same DialogModel object that was passed in; it is not rebuilt.
         */
        @Override
        public void apply(SendMessageView mvpView) {
            mvpView.showDialog(dialog);
        }
    }
}
