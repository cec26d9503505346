/*
 * Copies text to the system clipboard as a plain-text clip, then shows a success snackbar with a
 * separate message. Both collaborators come in through the constructor and are kept in final
 * fields, so one helper serves any number of copy calls.
 */
package app.ui.common;

import android.content.ClipData;
import android.content.ClipboardManager;

import kotlin.jvm.internal.Intrinsics;

import app.snackbar.MessageType;

import app.snackbar.SnackbarDelegate;

public final class ClipboardHelper {

    public final ClipboardManager clipboardManager;
    public final SnackbarDelegate snackbarDelegate;

    public ClipboardHelper(
            ClipboardManager clipboardManager,
            SnackbarDelegate snackbarDelegate
    ) {
        Intrinsics.checkNotNullParameter(clipboardManager, "clipboardManager");
        Intrinsics.checkNotNullParameter(snackbarDelegate, "snackbarDelegate");

        this.clipboardManager = clipboardManager;
        this.snackbarDelegate = snackbarDelegate;
    }

    public final void copyToClipboard(String label, String text, String snackbarText) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(snackbarText, "snackbarText");

        // The clipboard is written before the snackbar is shown, so the success message appears
        // only once setPrimaryClip has returned without throwing.
        clipboardManager.setPrimaryClip(
                ClipData.newPlainText(label, text)
        );

        snackbarDelegate.show(MessageType.SUCCESS, snackbarText);
    }
}
