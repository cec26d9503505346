/*
 * Shows one message's date, sender or recipients, subject, body and files, plus reply actions for
 * incoming messages. It is the moxy view for MessageInfoPresenter: the presenter drives initViews,
 * showMessageDetails, the progress, snackbar and file-dialog calls, and user actions flow back
 * through getPresenter (reply, replyAll, openLink, onBackClicked). The view binding is inflated
 * lazily on the first getBinding call. Each injected dependency is read through a getter that
 * throws if the field is still unset. showFileDialog opens a bottom sheet, and its result returns
 * through the fragment result listener registered in initViews.
 */
package com.tornetra.client.feature.messageinfo.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.TaskStackBuilder;

import com.tornetra.client.base.BaseToolbarActivity;
import com.tornetra.client.common.bottomsheet.FileBottomSheetDialog;
import com.tornetra.client.feature.main.view.MainActivity;
import com.tornetra.client.feature.messageinfo.presenter.MessageInfoPresenter;
import com.tornetra.client.model.FileViewModel;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tuyenmonkey.mkloader.MKLoader;

import app.binding.ActivityMessageInfoBinding;
import app.infra.PrefStore;
import app.ui.common.ClipboardHelper;

import entity.MessageFolderType;

import app.ui.files.FileAdapter;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.Analytics;

import java.util.Date;
import java.util.List;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import moxy.presenter.InjectPresenter;

import app.analytics.AnalyticsScreen;

import app.extensions.HtmlUtils;
import app.extensions.ViewUtils;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import ru.tornetra.kursk.R;

import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import app.navigation.Navigator;

import views.ThreadView;
import app.model.MessageSender;

import dates.DateFormatter;

public final class MessageInfoActivity
        extends BaseToolbarActivity
        implements MessageInfoView, FileAdapter.FileClickListener {
    public static final Companion companion = new Companion(null);
    /**
     * The injected fields stay null until injection fills them, so read them through their
     * getters.
     */
    public SnackbarDelegate snackbarDelegate;
    public ClipboardHelper clipboardDelegate;
    /**
     * Holds the sheet opened by showFileDialog. onFileDialogResult dismisses it and sets it back
     * to null.
     */
    public FileBottomSheetDialog currentDialog;
    public FileAdapter fileAdapter;
    /**
     * The generated binder's setPresenter fills this field with the instance from createPresenter.
     */
    @InjectPresenter
    public MessageInfoPresenter presenter;
    public javax.inject.Provider presenterProvider;
    public PrefStore themeProvider;
    public Analytics eventLogger;
    public Navigator navigator;
    /**
     * LazyThreadSafetyMode.NONE adds no synchronization, so the binding must only be read from a
     * single thread. Nothing is inflated until the first getBinding call.
     */
    public final kotlin.Lazy binding = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

    /**
     * Parses the sheet result using this class's simple name and the key, then lets
     * FileBottomSheetDialog handle it with the clipboard helper and a UrlClickHandler that sends
     * links to the presenter. The tracked sheet is then dismissed and cleared, and clearing it
     * when it is already null does no harm.
     */
    public static final void onFileDialogResult(MessageInfoActivity activity, String key, Bundle bundle) {
        FileBottomSheetDialog.Companion dialogCompanion = FileBottomSheetDialog.Companion;
        String simpleName = MessageInfoActivity.class.getSimpleName();
        dialogCompanion.handleResult(dialogCompanion.parseResult(simpleName, key, bundle), activity, activity.getClipboardDelegate(), activity, new UrlClickHandler(activity));
        FileBottomSheetDialog fileBottomSheetDialog = activity.currentDialog;
        if (fileBottomSheetDialog != null) {
            fileBottomSheetDialog.dismiss();
        }
        activity.currentDialog = null;
    }

    /**
     * Both the back button and the toolbar home arrow call this. If this screen is the task root,
     * nothing lies beneath it, so MainActivity is opened with FLAG_TO_MESSAGES set. Otherwise only
     * the presenter's onBackClicked runs.
     */
    private final void navigateUp() {
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("FLAG_TO_MESSAGES", true);
            // addParentStack puts the parent activities that MainActivity declares in front of the
            // new intent, so pressing back from MainActivity follows that declared hierarchy.
            TaskStackBuilder.create(this).addParentStack(MainActivity.class).addNextIntent(intent).startActivities();
        } else {
            getPresenter().onBackClicked();
        }
    }

    /**
     * The clicked view is ignored; the static helpers let the click lambdas capture only the
     * activity.
     */
    public static final void onReplyClick(MessageInfoActivity activity, View view) {
        activity.getPresenter().reply();
    }

    public static final void onReplyAllClick(MessageInfoActivity activity, View view) {
        activity.getPresenter().replyAll();
    }

    /**
     * Reads the system-bar and display-cutout insets together and gives the toolbar a top padding
     * equal to the top inset. The root gets the left, right and bottom insets, and every other
     * padding edge keeps its current value. Example: a top inset of 60 and a bottom inset of 40
     * give the toolbar a top padding of 60 and the root a bottom padding of 40. Returning CONSUMED
     * stops the insets from reaching child views, so nothing pads twice.
     */
    public static final WindowInsetsCompat onApplyWindowInsets(MessageInfoActivity activity, View view, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        View toolbar = activity.getBinding().toolbarLayout.customToolbar;
        toolbar.setPadding(toolbar.getPaddingLeft(), systemInsets.top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        View root = activity.getBinding().getRoot();
        int bottom = systemInsets.bottom;
        int left = systemInsets.left;
        int right = systemInsets.right;
        root.setPadding(left, root.getPaddingTop(), right, bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void showMessage(MessageType type, String text) {
        getSnackbarDelegate().show(type, text);
    }

    @Override
    public Navigator getNavigator() {
        Navigator navigator = this.navigator;
        if (navigator != null) {
            return navigator;
        }
        // throwUninitializedPropertyAccessException always throws, so the return null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        return null;
    }

    @Override
    public void hideProgress() {
        MKLoader progressBar = getBinding().progressBar;
        // Toggles only the loader's visibility; the content behind it is left as it is.
        ViewUtils.setVisible(progressBar, false);
    }

    @Override
    public void initViews() {
        Toolbar customToolbar = getBinding().toolbarLayout.customToolbar;
        setToolbar(customToolbar);
        setTitle(R.string.message);
        RecyclerView recyclerView = getBinding().recyclerFiles;
        // FlexboxLayoutManager lays the file items out in wrapping rows. With nested scrolling
        // turned off, the list moves with the surrounding content instead of scrolling on its own.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(getFileAdapter());
        recyclerView.setNestedScrollingEnabled(false);
        getAnalytics().logEvent(AnalyticsScreen.MESSAGE_INFO);
        MessageInfoActivity activity = this;
        // Results posted under this key reach onFileDialogResult. Because the activity is the
        // lifecycle owner, results are delivered only while it is started, and the listener is
        // removed when it is destroyed.
        getSupportFragmentManager()
                .setFragmentResultListener("com.tornetra.client.common.bottomsheet.dialogResultKey", this, (key, bundle) -> onFileDialogResult(activity, key, bundle));
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), (view, insets) -> onApplyWindowInsets(activity, view, insets));
    }

    @Override
    public void showProgress() {
        MKLoader progressBar = getBinding().progressBar;
        ViewUtils.setVisible(progressBar, true);
    }

    @Override
    public ActivityMessageInfoBinding getBinding() {
        // The first call inflates through BindingInflater, and later calls return that same
        // binding.
        return (ActivityMessageInfoBinding) this.binding.getValue();
    }

    /**
     * Returns the injected field. If it is still null, the field name is passed to
     * Intrinsics.throwUninitializedPropertyAccessException. The getters below follow the same pattern.
     */
    public final ClipboardHelper getClipboardDelegate() {
        ClipboardHelper clipboardHelper = this.clipboardDelegate;
        if (clipboardHelper != null) {
            return clipboardHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clipboardDelegate");
        return null;
    }

    public final FileAdapter getFileAdapter() {
        FileAdapter fileAdapter = this.fileAdapter;
        if (fileAdapter != null) {
            return fileAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
        return null;
    }

    public final MessageInfoPresenter getPresenter() {
        MessageInfoPresenter messageInfoPresenter = this.presenter;
        if (messageInfoPresenter != null) {
            return messageInfoPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final javax.inject.Provider getPresenterProvider() {
        javax.inject.Provider presenterProvider = this.presenterProvider;
        if (presenterProvider != null) {
            return presenterProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenterProvider");
        return null;
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        SnackbarDelegate snackbarDelegate = this.snackbarDelegate;
        if (snackbarDelegate != null) {
            return snackbarDelegate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("snackbarDelegate");
        return null;
    }

    @Override
    public void hideMessage() {
        // Delegates through DefaultImpls to the default hideMessage that MessageView provides.
        MessageInfoView.DefaultImpls.hideMessage(this);
    }

    public final MessageInfoPresenter createPresenter() {
        // Each call takes a new value from the provider, and the cast requires it to be a
        // MessageInfoPresenter. The generated binder calls this method when moxy needs a
        // presenter.
        Object obj = getPresenterProvider().get();
        return (MessageInfoPresenter) obj;
    }

    @Override
    public void showFileDialog(FileViewModel file) {
        // Each call replaces currentDialog. A null title heads the sheet with the file name.
        this.currentDialog = FileBottomSheetDialog.Companion.newInstance(this, file, null);
        FileBottomSheetDialog fileBottomSheetDialog = this.currentDialog;
        if (fileBottomSheetDialog != null) {
            fileBottomSheetDialog.show(getSupportFragmentManager(), "FileBottomSheetDialog");
        }
    }

    @Override
    public void showMessageDetails(ThreadView message) {
        String dateText;
        final MessageInfoActivity activity;
        String nameFromRecipients;
        // The folder type is read once here and decides both the action row and the name shown.
        MessageFolderType folderType = message.getFolderType();
        if (folderType == MessageFolderType.INCOME) {
            // The action row, its separator and their click listeners are set up only for INCOME.
            // The layout starts them hidden, so other folder types show no action row.
            LinearLayout layoutActions = getBinding().layoutActions;
            ViewUtils.setVisible(layoutActions, true);
            View separatorActions = getBinding().separatorActions;
            ViewUtils.setVisible(separatorActions, true);
            activity = this;
            getBinding().layoutReply.setOnClickListener(view -> onReplyClick(activity, view));
            getBinding().layoutReplyAll.setOnClickListener(view -> onReplyAllClick(activity, view));
        }
        TextView dateView = getBinding().textDate;
        Date date = message.getDate();
        CharSequence messageContent = "";
        // A missing date and a null formatted string both leave the date view empty.
        if (date == null || (dateText = DateFormatter.format(date)) == null) {
            dateText = "";
        }
        dateView.setText(dateText);
        TextView nameView = getBinding().textName;
        // Only INCOME and OUTCOME are handled; any other folder type throws NoWhenBranchMatchedException.
        switch (folderType) {
            case INCOME: {
                MessageSender sender = message.getSender();
                nameFromRecipients = sender != null ? sender.getName() : null;
                break;
            }
            case OUTCOME: {
                List<MessageSender> recipients = message.getRecipients();
                // The joined text uses ", " as the separator with no prefix or postfix. A limit of
                // -1 means no limit, so the "..." truncation never applies. Each recipient becomes
                // its name through RecipientNameSelector, so recipients named A and B give "A, B".
                // An empty list gives "" rather than null, so the no_name fallback below does not
                // replace it.
                nameFromRecipients = recipients != null ? CollectionsKt.joinToString(recipients, ", ", "", "", -1, "...", RecipientNameSelector.INSTANCE) : null;
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (nameFromRecipients == null) {
            // This fallback covers both a missing sender or name for INCOME and a missing
            // recipient list for OUTCOME.
            nameFromRecipients = getString(R.string.no_name);
        }
        nameView.setText(nameFromRecipients);
        TextView titleView = getBinding().textTitle;
        String subject = message.getSubject();
        if (subject == null) {
            subject = "";
        }
        titleView.setText(subject);
        TextView messageView = getBinding().textMessage;
        String htmlBody = message.getHtmlBody();
        // htmlBody takes priority over body. A plain body still goes through fromHtml, and if both
        // are null the view shows an empty text.
        CharSequence formattedText = htmlBody != null ? HtmlUtils.fromHtml(htmlBody) : null;
        if (formattedText == null) {
            String body = message.getBody();
            formattedText = body != null ? HtmlUtils.fromHtml(body) : null;
        }
        if (formattedText != null) {
            messageContent = formattedText;
        }
        messageView.setText(messageContent);
        FileAdapter fileAdapter = getFileAdapter();
        List<FileViewModel> files = message.getFiles();
        if (files == null) {
            // A null file list becomes an empty one, so setItems still replaces whatever the
            // adapter held before.
            files = CollectionsKt.emptyList();
        }
        fileAdapter.setItems(files);
    }

    @Override
    public void onBackPressed() {
        navigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow. Returning true marks the item as handled,
        // so the superclass does not also act on it.
        if (item.getItemId() == android.R.id.home) {
            navigateUp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds no state; the DefaultConstructorMarker constructor only forwards to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
