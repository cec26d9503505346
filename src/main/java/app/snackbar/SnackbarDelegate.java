package app.snackbar;

import android.view.View;
import android.widget.TextView;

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
     * Shows text in a new snackbar, whole, on as many lines as it takes. Every type looks the same:
     * the resources define no separate error or success colour.
     */
    public final void show(MessageType type, String text) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(text, "text");
        Snackbar snackbar = Snackbar.make(root, text, Snackbar.LENGTH_LONG);
        ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).setMaxLines(Integer.MAX_VALUE);
        snackbar.show();
    }
}
