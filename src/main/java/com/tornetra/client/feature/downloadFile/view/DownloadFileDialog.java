/*
 * Shows a confirmation dialog that asks whether to download a file; OK starts the download through
 * the presenter and Cancel dismisses the dialog. Dagger injection in onAttach fills the provider,
 * snackbar delegate and analytics fields before the dialog is built or the presenter is created.
 * The presenter itself comes from presenterProvider by way of Moxy's binder. Messages from the
 * presenter appear through the snackbar delegate. A forbidden response restarts the main screen in
 * a new task. newInstance puts the link into the fragment arguments under ARG_LINK.
 */
package com.tornetra.client.feature.downloadFile.view;

import app.analytics.AnalyticsScreen;
import app.analytics.Analytics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.tornetra.client.feature.downloadFile.presenter.DownloadFilePresenter;

import dialogs.BaseDialogFragment;

import dagger.android.support.AndroidSupportInjection;

import intents.MainIntentBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import moxy.presenter.InjectPresenter;

import javax.inject.Provider;

import ru.tornetra.kursk.R;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

public final class DownloadFileDialog extends BaseDialogFragment implements DownloadFileView {
    /**
     * Set once in the static initializer at the end of the class, so newInstance is reached as
     * Companion.newInstance.
     */
    public static final Companion Companion;
    @InjectPresenter
    public DownloadFilePresenter presenter;
    public Provider presenterProvider;
    public SnackbarDelegate snackbarDelegate;
    public Analytics eventLogger;

    /**
     * This getter and the next three throw Kotlin's uninitialized-property exception while their
     * field is null, for example before injection or binding. The return null after the throw is
     * never reached.
     */
    public final DownloadFilePresenter getPresenter(){
        DownloadFilePresenter downloadFilePresenter = presenter;
        if(downloadFilePresenter != null) {
            return downloadFilePresenter;
        }else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            return null;
        }
    }

    public final Provider getPresenterProvider(){
        Provider presenterProvider = this.presenterProvider;
        if(presenterProvider != null) {
            return presenterProvider;
        }else {
            Intrinsics.throwUninitializedPropertyAccessException("presenterProvider");
            return null;
        }
    }

    public final SnackbarDelegate getSnackbarDelegate(){
        SnackbarDelegate snackbarDelegate = this.snackbarDelegate;
        if(snackbarDelegate != null) {
            return snackbarDelegate;
        }else {
            Intrinsics.throwUninitializedPropertyAccessException("snackbarDelegate");
            return null;
        }
    }

    public final Analytics getEventLogger(){
        Analytics eventLogger = this.eventLogger;
        if(eventLogger != null) {
            return eventLogger;
        }else {
            Intrinsics.throwUninitializedPropertyAccessException("eventLogger");
            return null;
        }
    }

    @Override
    public void hideMessage(){
        // The view interface adds nothing of its own here, so hiding uses MessageView's default
        // implementation.
        DownloadFileView.DownloadFileViewHelper.hideMessage(this);
    }

    @Override
    public void onAttach(Context context){
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection has to come before super.onAttach so that the provider and delegates are set
        // before the base class or Moxy uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * The dialog arguments are unused; the click only asks the presenter to download.
     */
    public static final void onPositiveClick(DownloadFileDialog dialog, DialogInterface dialogInterface, int i) {
        dialog.getPresenter().downloadFile();
    }

    /**
     * Cancel only dismisses; no download starts.
     */
    public static final void onNegativeClick(DownloadFileDialog dialog, DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        DownloadFileDialog dialog = this;

        // The button lambdas capture this fragment and forward to the static click handlers above.
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                .setMessage(R.string.download_file_question)
                .setPositiveButton(R.string.ok, ((dialogInterface, i) -> onPositiveClick(dialog, dialogInterface, i)))
                .setNegativeButton(R.string.cancel, ((dialogInterface, i) -> onNegativeClick(dialog, dialogInterface, i)))
                .create();
        // An analytics event is logged each time the dialog is created, which includes re-creation
        // after a configuration change.
        getEventLogger().logEvent(AnalyticsScreen.DOWNLOAD_FILE_DIALOG);
        Intrinsics.checkNotNullExpressionValue(alertDialog, "also(...)");
        return alertDialog;
    }


    /**
     * Called by the Moxy binder to create the presenter. A null result from the provider fails the
     * not-null check.
     */
    public final DownloadFilePresenter providePresenter(){
        Object obj = getPresenterProvider().get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (DownloadFilePresenter) obj;
    }

    @Override
    public void showMessage(MessageType type, String message){
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(message, "text");
        // Shows the message through the injected snackbar delegate.
        getSnackbarDelegate().show(type, message);
    }

    @Override
    public void onForbidden(){
        // getContext is null while the fragment is not attached, and in that case the restart is
        // skipped.
        Context context = getContext();
        if(context == null) {
            return;
        }else {
            Intent restartIntent = new MainIntentBuilder(context)
                    .build();
            // NEW_TASK together with CLEAR_TASK clears the current task, so the main screen starts
            // with no earlier screens behind it.
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(restartIntent);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * The dialog for one file's link; the injector hands the link to the presenter.
         */
        public final DownloadFileDialog newInstance(String link) {
            Intrinsics.checkNotNullParameter(link, "link");
            DownloadFileDialog dialog = new DownloadFileDialog();
            Bundle arguments = new Bundle();
            // The link travels in the fragment arguments, which survive re-creation of the
            // fragment.
            arguments.putString(ARG_LINK, link);
            dialog.setArguments(arguments);
            return dialog;
        }
    }

    public static final String ARG_LINK = "ARG_LINK";

    static {
        Companion = new Companion((DefaultConstructorMarker)null);
    }
}
