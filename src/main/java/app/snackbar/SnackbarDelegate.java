package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows short messages as snackbars anchored to one root view.
 */
public final class SnackbarDelegate {

    public final View root;

    public SnackbarDelegate(View root) {
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
    }

    /**
     * Shows text in a new snackbar. Every type looks the same: the resources define no separate
     * error or success colour.
     */
    public final void show(MessageType type, String text) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(text, "text");
        Snackbar.make(root, text, Snackbar.LENGTH_LONG).show();
    }
}
