package app.view;

import app.snackbar.MessageType;

import moxy.MvpView;

/**
 * A screen that can show short messages; ErrorHandler reports errors through it.
 */
public interface MessageView extends MvpView {

    void showMessage(MessageType type, String text);

    /**
     * Called for every handled error, before the message for that error is shown. Does nothing
     * unless the screen overrides it.
     */
    default void onError() {
    }

    /**
     * Called when the server answers 403. Does nothing unless the screen overrides it.
     */
    default void onForbidden() {
    }

    default void hideMessage() {
        DefaultImpls.hideMessage(this);
    }

    /**
     * The default bodies, for implementers that forward to them explicitly.
     */
    final class DefaultImpls {

        /**
         * Does nothing: a screen has no message of its own to hide unless it overrides hideMessage.
         */
        public static void hideMessage(MessageView view) {
        }
    }
}
