/*
 * Shows a non-cancelable about dialog with a version line and a single OK button, which runs the
 * confirm callback and then dismisses. The analytics listener is read once in onCreateDialog, so
 * it must be set before the dialog is created for the event to be logged. The confirm callback is
 * read only when OK is pressed, and it stays a no-op until setOnConfirm replaces it.
 */
package app.about;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.analytics.AnalyticsScreen;
import app.analytics.Analytics;

import app.binding.AboutDialogBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.tornetra.kursk.R;

public final class AboutDialogFragment extends DialogFragment {

    @Nullable
    private Analytics listener;
    @NotNull
    private Function0<Unit> onConfirm = NoOpCallback.INSTANCE;

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final var builder = new AlertDialog.Builder(
            requireContext(),
            R.style.AlertDialogTheme
        );
        final var binding = AboutDialogBinding.inflate(getLayoutInflater(), null, false);
        builder.setView(binding.getRoot());
        binding.versionText.setText(requireContext().getString(R.string.version, "1.2.1"));

        // Together with setCanceledOnTouchOutside(false) below, neither the back button nor a tap
        // outside closes the dialog, so OK is the only way out.
        setCancelable(false);
        final var dialog = builder.setPositiveButton(
            R.string.ok, (dialogInterface, which) -> {
                onConfirm.invoke();
                dismiss();
            }
        ).create();
        final var eventLogger = listener;
        if (eventLogger != null) {
            eventLogger.logEvent(AnalyticsScreen.GOOGLE_PLAY_SERVICES_DIALOG);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setListener(@Nullable final Analytics listener) {
        this.listener = listener;
    }

    public void setOnConfirm(@NotNull final Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }
}
