/*
 * Screen for writing a new message or a reply: the user fills in a subject and body, attaches
 * files and submits from the toolbar menu. User actions go to SendMessagePresenter (recipients
 * click, send, upload, cancel), and the SendMessageView methods implemented here show the
 * recipients, the reply header, the signature, dialogs and snackbars. Attachments flow from the
 * picker launcher through uploadFile to the presenter. Progress callbacks then update
 * UploadedFileAdapter rows, matched by a uuid string. Adapter changes go through runWhenLaidOut,
 * and callbacks that may arrive off the main thread are first moved onto it with runOnUiThread.
 */
package com.tornetra.client.feature.sendmessage.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.UploadedFileAdapter;

import app.analytics.AnalyticsScreen;

import chips.ChipViewModel;

import com.tornetra.client.base.BaseToolbarActivity;
import com.tornetra.client.feature.sendmessage.presenter.SendMessagePresenter;
import com.tornetra.client.model.UploadedFileViewModel;
import com.tornetra.client.utils.PermissionsDelegate;
import com.tornetra.client.utils.dialogs.DialogLifecycleObserver;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.ActivitySendMessageBinding;

import dialog.FailedFileDialog;

import app.extensions.HtmlUtils;
import app.extensions.ViewUtils;

import intents.FileIntents;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.io.InputStream;
import java.util.Set;
import java.util.UUID;

import javax.inject.Provider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import moxy.presenter.InjectPresenter;

import mvp.DialogView;

import app.navigation.Navigator;

import ru.tornetra.kursk.R;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import util.FileUtils;
import app.ui.ViewClickObservables;

public final class SendMessageActivity extends BaseToolbarActivity
        implements SendMessageView, UploadedFileAdapter.Listener {

    public static final Companion Companion = new Companion();

    /**
     * The limit works out to 52,428,800 bytes.
     */
    private static final long MAX_FILE_SIZE_BYTES = 50L * 1024L * 1024L; // 50MB

    /**
     * Injected source of presenter instances, read only through providePresenter when the binder
     * asks for a new presenter.
     */
    public Provider<SendMessagePresenter> providerPresenter;

    /**
     * Assigned by SendMessageActivity$$PresentersBinder.bind, not by this class.
     */
    @InjectPresenter
    public SendMessagePresenter presenter;

    public SnackbarDelegate snackbarDelegate;

    public Navigator navigator;

    public UploadedFileAdapter uploadedFileAdapter;

    public InputMethodManager inputManager;

    public final DialogLifecycleObserver dialogObserver = new DialogLifecycleObserver(this);

    public final PermissionsDelegate permissionsDelegate;

    public final ActivityResultLauncher<Intent> filePickerLauncher;

    /**
     * Lazy with LazyThreadSafetyMode.NONE, so the layout is inflated on the first getBinding call
     * without synchronization; callers must stay on the main thread.
     */
    public final Lazy<ActivitySendMessageBinding> binding;

    public SendMessageActivity() {
        PermissionsDelegate.PermissionsFactory factory = PermissionsDelegate.factory;
        Function1 launcherFactory = factory.createActivityLauncher(this);
        Function1 permissionCheckerFactory = factory.createActivityPermissionChecker(this);
        PermissionsDelegate.ActivityOrientationLock orientationLocker =
                new PermissionsDelegate.ActivityOrientationLock(this);
        Function1 rationaleCheckerFactory = factory.createActivityRationaleChecker(this);
        permissionsDelegate = new PermissionsDelegate(this, launcherFactory, rationaleCheckerFactory,
                permissionCheckerFactory, orientationLocker, null, 32, null);
        // Registered in the constructor because the Activity Result API requires registration
        // before the activity reaches STARTED.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onFilePicked(result));
        binding = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> ActivitySendMessageBinding.inflate(getLayoutInflater()));
    }

    /**
     * Called by the generated binder's providePresenter, so each presenter instance comes from the
     * injected provider.
     */
    public final SendMessagePresenter providePresenter() {
        return getProviderPresenter().get();
    }

    @Override
    public ActivitySendMessageBinding getBinding() {
        return binding.getValue();
    }

    @Override
    public Navigator getNavigator() {
        return navigator;
    }

    public final InputMethodManager getInputManager() {
        return inputManager;
    }

    public final SendMessagePresenter getPresenter() {
        return presenter;
    }

    public final Provider<SendMessagePresenter> getProviderPresenter() {
        return providerPresenter;
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        return snackbarDelegate;
    }

    public final UploadedFileAdapter getUploadedFileAdapter() {
        return uploadedFileAdapter;
    }

    @Override
    public void initViews() {
        Toolbar customToolbar = getBinding().toolbarLayout.customToolbar;
        setToolbar(customToolbar);
        String title = getString(R.string.send_message_title);
        setTitle(title);

        ConstraintLayout containerTo = getBinding().containerTo;
        // Tapping the recipients area hands control to the presenter; the subscription is tied to
        // the activity's disposables so it ends with them.
        Disposable containerClicks = ViewClickObservables.viewClicks(containerTo)
                .subscribe(o -> onContainerClicked());
        DisposableKt.addTo(containerClicks, getDisposables());

        LinearLayout layoutInput = getBinding().layoutInput;
        Disposable inputClicks = ViewClickObservables.viewClicks(layoutInput)
                .subscribe(o -> focusMessageInput());
        DisposableKt.addTo(inputClicks, getDisposables());

        getAnalytics().logEvent(AnalyticsScreen.SEND_MESSAGE);

        FloatingActionButton fabUploadFile = getBinding().fabUploadFile;
        ViewUtils.setVisibleOrInvisible(fabUploadFile, true);
        getBinding().fabUploadFile.setOnClickListener(view -> onAttachClicked());

        RecyclerView uploadedFilesRecycler = getBinding().uploadedFilesRecycler;
        // FlexboxLayoutManager wraps attachment items into rows instead of a single scrolling
        // line.
        uploadedFilesRecycler.setLayoutManager(new FlexboxLayoutManager(uploadedFilesRecycler.getContext()));
        uploadedFilesRecycler.setAdapter(getUploadedFileAdapter());
        uploadedFilesRecycler.setNestedScrollingEnabled(false);

        // Insets are handled in applyWindowInsets so the toolbar and the input area stay clear of
        // the system bars and the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(),
                (view, insets) -> applyWindowInsets(view, insets));
    }

    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        // Combining systemBars and ime yields the larger inset per side. For example, with a 48px
        // navigation bar and an 800px keyboard open, the bottom is 800.
        Insets insets2 = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());

        View customToolbar = getBinding().toolbarLayout.customToolbar;
        // Only the top inset goes to the toolbar, so its content sits below the status bar while
        // the toolbar background extends behind it.
        customToolbar.setPadding(customToolbar.getPaddingLeft(), insets2.top,
                customToolbar.getPaddingRight(), customToolbar.getPaddingBottom());

        View root = getBinding().getRoot();
        // The left, right and bottom insets pad the root, so the keyboard pushes the content up
        // instead of covering the message field.
        root.setPadding(insets2.left, root.getPaddingTop(), insets2.right, insets2.bottom);

        // Returning CONSUMED stops child views from receiving and applying the same insets a
        // second time.
        return WindowInsetsCompat.CONSUMED;
    }

    private void onContainerClicked() {
        getPresenter().onRecipientsClicked();
    }

    @Override
    public void setSignature(String signature) {
        // Replaces any existing text. A signature "Regards" becomes two empty lines followed by
        // "Regards", leaving room above it for the message.
        getBinding().edTextMessage.setText("\n\n" + signature);
    }

    private void focusMessageInput() {
        getBinding().edTextMessage.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard as a result of the user tapping the input area, not
        // as a forced request.
        getInputManager().showSoftInput(getBinding().edTextMessage, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void showRecipients(Set<ChipViewModel> names) {
        // Clears the old chips first, so each call fully replaces the displayed recipients.
        getBinding().chipsContainer.removeAllViews();

        int maxVisibleChips = 3;
        int visibleCount = 0;

        for (ChipViewModel chip : names) {
            String title = chip.getTitle();
            if (title == null) continue;

            // Entries with null or blank titles are skipped and never take one of the three
            // visible slots.
            if (StringsKt.isBlank(title)) continue;

            if (visibleCount < maxVisibleChips) {
                getBinding().chipsContainer.addView(chipFor(title));
                visibleCount++;

                // With five named recipients, the first three get chips, then a "...." chip is
                // added and the loop stops. With exactly three, no "...." chip appears.
                if (visibleCount == maxVisibleChips && names.size() > maxVisibleChips) {
                    getBinding().chipsContainer.addView(chipFor("  ...."));
                    break;
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send_message, menu);

        // The submit click subscription is created each time the menu is inflated and is added to
        // the activity's disposables.
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_submit);
            if (item != null) {
                Observable<?> clicks = ViewClickObservables.menuItemClicks(item);
                if (clicks != null) {
                    Disposable disposable = clicks.subscribe(o -> submitMessage());
                    if (disposable != null) {
                        DisposableKt.addTo(disposable, getDisposables());
                    }
                }
            }
        }

        // Returning true makes the menu visible.
        return true;
    }

    private void submitMessage() {
        // Sends the current subject and body text together with every attachment currently in the
        // adapter, whatever its upload state.
        getPresenter().sendMessage(
                getBinding().edTheme.getText().toString(),
                getBinding().edTextMessage.getText().toString(),
                getUploadedFileAdapter().getItems());
    }

    @Override
    public void showDialog(DialogView.DialogModel dialog) {
        dialogObserver.showDialog(dialog);
    }

    @Override
    public void showMessage(MessageType type, String text) {
        getSnackbarDelegate().show(type, text);
    }

    public final Chip chipFor(String text) {
        // Chip needs a MaterialComponents theme on its context, so the chip is built on a themed
        // wrapper rather than on the activity itself.
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this, R.style.Theme_MaterialComponents_Light);
        Chip chip = new Chip(themeWrapper);

        // Disabled chips only display names and do not react to taps.
        chip.setEnabled(false);
        chip.setText(text);
        chip.setTextColor(ContextCompat.getColor(chip.getContext(), R.color.colorChipText));
        chip.setChipBackgroundColorResource(R.color.colorChipBackground);

        return chip;
    }

    @Override
    public void showReply(String name, String theme, String text, String date) {
        String replyTitle = getString(R.string.reply);
        setTitle(replyTitle);

        ConstraintLayout layoutReply = getBinding().layoutReply;
        ViewUtils.setVisible(layoutReply, true);
        // In reply mode the recipients area is no longer clickable, and the single chip added
        // below replaces whatever recipients were shown.
        getBinding().containerTo.setClickable(false);
        getBinding().chipsContainer.removeAllViews();

        String subject = theme;
        // The prefix check ignores case. "re: Meeting" is kept as is, while "Meeting" or a null
        // subject is passed through the reply_subject format string.
        if (subject == null || !StringsKt.startsWith(subject, "Re: ", true)) {
            subject = getString(R.string.reply_subject, subject);
        }

        EditText edTheme = getBinding().edTheme;
        edTheme.setText(subject, TextView.BufferType.NORMAL);
        // These calls together make the subject read-only and limit it to one ellipsized line.
        edTheme.setInputType(InputType.TYPE_NULL);
        edTheme.setEnabled(false);
        edTheme.setEllipsize(TextUtils.TruncateAt.END);
        edTheme.setMaxLines(1);
        edTheme.setKeyListener(null);

        ViewGroup chipsContainer = getBinding().chipsContainer;
        // A null name falls back to the no_name string on the chip, but to an empty string in the
        // reply header.
        chipsContainer.addView(chipFor(name == null ? getString(R.string.no_name) : name));

        getBinding().textReplyDate.setText(date == null ? "" : date);
        getBinding().textReplyName.setText(name == null ? "" : name);
        CharSequence replyText = "";
        if (text != null) {
            // The quoted text is parsed as HTML. A null text or a null parse result leaves the
            // reply area empty.
            Spanned spanned = HtmlUtils.fromHtml(text);
            if (spanned != null) {
                replyText = spanned;
            }
        }
        getBinding().textReply.setText(replyText);

        ImageView imageReceivers = getBinding().imageReceivers;
        ViewUtils.setVisible(imageReceivers, false);
    }

    @Override
    public void onFileAttached(String name, long size, String uuid, Uri uri) {
        // runOnUiThread runs the block at once when called on the main thread and posts it
        // otherwise, so the callback can come from any thread.
        runOnUiThread(() -> {
            RecyclerView uploadedFilesRecycler = getBinding().uploadedFilesRecycler;
            runWhenLaidOut(uploadedFilesRecycler, () -> {
                getUploadedFileAdapter().addItem(
                        new UploadedFileViewModel(null, uri, uuid, name, null, size, 0.0F, 81, null));
                return Unit.INSTANCE;
            });
        });
    }

    // Defers the update while the list is computing a layout
    public final void runWhenLaidOut(RecyclerView view, Function0<Unit> process) {
        // RecyclerView rejects adapter changes made while it is computing a layout. Posting queues
        // the work to run after the current pass; otherwise it runs synchronously on the caller's
        // thread.
        if (view.isComputingLayout()) {
            view.post(() -> process.invoke());
        } else {
            process.invoke();
        }
    }

    @Override
    public void removeUploadedFile(UploadedFileViewModel fileModel) {
        RecyclerView uploadedFilesRecycler = getBinding().uploadedFilesRecycler;
        runWhenLaidOut(uploadedFilesRecycler, () -> {
            // The row is removed before the upload is cancelled. A null uuid is sent to
            // cancelUpload as an empty string.
            getUploadedFileAdapter().removeItem(fileModel);
            String id = fileModel.getUuid();
            getPresenter().cancelUpload(id == null ? "" : id);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onUploadProgress(String uuid, float progress, String fileId, String fileName) {
        runOnUiThread(() -> {
            RecyclerView uploadedFilesRecycler = getBinding().uploadedFilesRecycler;
            runWhenLaidOut(uploadedFilesRecycler, () -> {
                // fileId and fileName may be null, as with the progress callbacks created in
                // uploadFile.
                getUploadedFileAdapter().updateProgress(uuid, progress, fileId, fileName);
                return Unit.INSTANCE;
            });
        });
    }

    @Override
    public void showFailedFileDialog(UploadedFileViewModel file) {
        FailedFileDialog dialog = FailedFileDialog.Companion.newInstance();
        dialog.setListener(new FailedFileDialog.Listener() {
            @Override
            public void onRetry() {
                // Retry reuses the file's uri and uuid with isRepeat set to true, so new progress
                // updates reach the same adapter row instead of creating a new one.
                uploadFile(file.getUri(), true, file.getUuid());
            }

            @Override
            public void onRemove() {
                // Removing from the dialog goes through removeUploadedFile, which also cancels the
                // upload in the presenter.
                removeUploadedFile(file);
            }
        });
        dialog.show(getSupportFragmentManager(), "FailedFileBottomSheetDialog");
    }

    @Override
    public void hideMessage() {
        SendMessageView.DefaultImpls.hideMessage(this);
    }

    private void onAttachClicked() {
        pickFile();
    }

    public final void pickFile() {
        Function0<Unit> process = () -> {
            Intent chooser = Intent.createChooser(FileIntents.pickFileIntent(), "Выберите файл");
            filePickerLauncher.launch(chooser);
            return Unit.INSTANCE;
        };

        // On Android 10 (Q) and later the picker is launched without requesting a storage
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            process.invoke();
            return;
        }

        // Ask for the storage permission and run the picker when granted
        String title = getString(R.string.read_storage_racionale_title);
        String info = getString(R.string.read_storage_racionale_info);
        // Below Q, READ_EXTERNAL_STORAGE is requested with rationale texts. The picker opens only
        // if the emitted value is true; otherwise a short toast is shown.
        io.reactivex.Single request = permissionsDelegate.requestPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE, title, info);
        Disposable disposable = request.doOnSuccess(granted -> {
            if ((Boolean) granted) {
                process.invoke();
            } else {
                Toast.makeText(
                        this,
                        "Для отправки файлов предоставьте приложению доступ к файлам на устройстве",
                        Toast.LENGTH_SHORT
                ).show();
            }
        }).subscribe();
        DisposableKt.addTo(disposable, getDisposables());
    }

    // Activity Result API callback of the file picker
    private void onFilePicked(ActivityResult result) {
        // A cancelled picker, a result without an Intent, or an Intent without a Uri all end here
        // silently, with no upload started.
        if (result.getResultCode() != RESULT_OK) return;
        Intent data = result.getData();
        if (data == null) return;
        Uri uri = data.getData();
        if (uri == null) return;
        // A fresh pick passes isRepeat false and no uuid, so uploadFile generates a new random id
        // for it.
        uploadFile(uri, false, null);
    }

    public final void uploadFile(Uri uri, boolean isRepeat, String uuid) {
        try {
            // A null stream means nothing is uploaded and no message is shown.
            InputStream fileStream = getContentResolver().openInputStream(uri);

            if (fileStream != null) {
                Pair fileInfo = FileUtils.Companion.getFileInfo(this, uri);

                // The second element of the file info pair is read as the size in bytes. A 60 MB
                // file (62,914,560 bytes) exceeds 52,428,800, so a toast is shown and the stream
                // is closed before returning.
                if (((Number) fileInfo.getSecond()).longValue() > MAX_FILE_SIZE_BYTES) {
                    Toast.makeText(
                            this,
                            "Размер файла должен быть меньше 50 МБ",
                            Toast.LENGTH_SHORT
                    ).show();
                    fileStream.close();
                    return;
                }

                // A retry keeps the caller's uuid so progress updates match the existing row. A
                // new file gets a random UUID string.
                String guid = uuid == null ? UUID.randomUUID().toString() : uuid;
                SendMessagePresenter presenter = getPresenter();
                // The extension is derived from the content resolver's MIME type for the uri. An
                // unknown type yields an empty string.
                String extension = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(getContentResolver().getType(uri));
                presenter.uploadFile(
                        fileStream,
                        guid,
                        uri,
                        fileInfo,
                        extension == null ? "" : extension,
                        isRepeat,
                        (Float progress) -> {
                            // Every progress value is forwarded with the same guid, with null
                            // fileId and fileName.
                            onUploadProgress(guid, progress, null, null);
                            return Unit.INSTANCE;
                        });
            }
        } catch (Exception e) {
            // Failures opening the stream, reading file info or starting the upload are reported
            // as a toast built from the error_send_message string and the exception message.
            String errorMessage = e.getMessage();
            Toast.makeText(
                    this,
                    getString(R.string.error_send_message, errorMessage),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
