/*
 * Alert dialog for a failed upload with two buttons. The host builds it through
 * Companion.newInstance, sets a Listener, and each button forwards to onRetry or onRemove.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.tornetra.kursk.R;

/**
 * Asks what to do with a file whose upload failed: upload it again or remove it.
 */
public final class FailedFileDialog extends DialogFragment {

    public static final Companion Companion = new Companion();

    /**
     * Set only through the setter and not saved in the fragment's arguments, so a dialog the
     * system recreates starts with a null listener.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Файл не загружен")
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    // Without a listener a tap just closes the dialog and does nothing else.
                    if (listener != null) {
                        listener.onRetry();
                    }
                })
                .setNegativeButton("Удалить", (dialog, which) -> {
                    if (listener != null) {
                        listener.onRemove();
                    }
                })
                .create();
    }

    public interface Listener {
        void onRetry();

        void onRemove();
    }

    /**
     * Static factory holder shaped like a Kotlin companion object; newInstance passes no arguments
     * to the fragment.
     */
    public static final class Companion {
        public FailedFileDialog newInstance() {
            return new FailedFileDialog();
        }
    }
}
