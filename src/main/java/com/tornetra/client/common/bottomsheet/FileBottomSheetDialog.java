package com.tornetra.client.common.bottomsheet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tornetra.client.feature.downloadFile.view.DownloadFileDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tornetra.client.model.FileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.binding.ItemFileBottomsheetBinding;
import app.ui.common.ClipboardHelper;

import ru.tornetra.kursk.R;

/**
 * Bottom sheet for one file: its name as the header, then "open" and "copy link". A tap posts the
 * choice as a fragment result under RESULT_KEY to the manager that shows the sheet; the host
 * parses it with parseResult, acts on it with handleResult and dismisses the sheet itself.
 */
public final class FileBottomSheetDialog extends BottomSheetDialogFragment {

    public static final Companion Companion = new Companion();

    public static final String RESULT_KEY = "com.tornetra.client.common.bottomsheet.dialogResultKey";

    private static final String ARG_NAME = "ARG_NAME";
    private static final String ARG_URL = "ARG_URL";
    private static final String ARG_MIME_TYPE = "ARG_MIME_TYPE";
    private static final String ARG_IS_LINK = "ARG_IS_LINK";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String RESULT_ACTION = "RESULT_ACTION";

    private static final String ACTION_OPEN = "open";
    private static final String ACTION_COPY = "copy";
    private static final String ACTION_DOWNLOAD = "download";

    private static final String LABEL_OPEN = "Открыть";
    private static final String LABEL_COPY = "Скопировать ссылку";
    private static final String LABEL_DOWNLOAD = "Скачать";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Bundle args = requireArguments();
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);

        // The header row only names the file; it takes no taps.
        ItemFileBottomsheetBinding header = ItemFileBottomsheetBinding.inflate(inflater, content, true);
        header.textAttachment.setText(args.getString(ARG_TITLE));

        addActionRow(inflater, content, LABEL_OPEN, ACTION_OPEN);
        addActionRow(inflater, content, LABEL_DOWNLOAD, ACTION_DOWNLOAD);
        ItemFileBottomsheetBinding copyRow = addActionRow(inflater, content, LABEL_COPY, ACTION_COPY);
        // The last row needs no separator below it.
        copyRow.separator.setVisibility(View.GONE);
        return content;
    }

    private ItemFileBottomsheetBinding addActionRow(LayoutInflater inflater, LinearLayout content, String label, String action) {
        ItemFileBottomsheetBinding row = ItemFileBottomsheetBinding.inflate(inflater, content, true);
        row.textAttachment.setText(label);
        row.getRoot().setOnClickListener(view -> postResult(action));
        return row;
    }

    /**
     * The result carries the whole file, so the host needs no state of its own to act on it.
     */
    private void postResult(String action) {
        Bundle result = new Bundle(requireArguments());
        result.putString(RESULT_ACTION, action);
        getParentFragmentManager().setFragmentResult(RESULT_KEY, result);
    }

    /**
     * What the user chose in the sheet, for the file the sheet was shown for.
     */
    public static final class DialogResult {

        private final String source;
        private final String action;
        private final FileViewModel file;

        public DialogResult(String source, String action, FileViewModel file) {
            this.source = source;
            this.action = action;
            this.file = file;
        }

        public final String getSource() {
            return source;
        }

        public final String getAction() {
            return action;
        }

        public final FileViewModel getFile() {
            return file;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The title heads the sheet; null shows the file name.
         */
        public final FileBottomSheetDialog newInstance(Context context, FileViewModel file, String title) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(file, "file");

            FileBottomSheetDialog dialog = new FileBottomSheetDialog();
            Bundle args = new Bundle();
            args.putString(ARG_NAME, file.getName());
            args.putString(ARG_URL, file.getUrl());
            args.putString(ARG_MIME_TYPE, file.getMimeType());
            args.putBoolean(ARG_IS_LINK, file.isLink());
            args.putString(ARG_TITLE, title != null ? title : file.getName());
            dialog.setArguments(args);
            return dialog;
        }

        /**
         * Returns null for a result posted under any other key. source names the host and is
         * used when an open fails.
         */
        public final DialogResult parseResult(String source, String key, Bundle bundle) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(bundle, "bundle");

            if (!RESULT_KEY.equals(key)) {
                return null;
            }
            String name = bundle.getString(ARG_NAME, "");
            String url = bundle.getString(ARG_URL, "");
            String mimeType = bundle.getString(ARG_MIME_TYPE, "");
            FileViewModel file = new FileViewModel(name, url, mimeType, bundle.getBoolean(ARG_IS_LINK));
            return new DialogResult(source, bundle.getString(RESULT_ACTION), file);
        }

        /**
         * Copy puts the link on the clipboard under the file name; download asks DownloadFileDialog
         * to download the link. Open hands a link, or a file
         * without a MIME type, to openLink; a typed file is offered to the apps that view that
         * type, started from host (a Fragment or an Activity), and goes to openLink when no app
         * takes it.
         */
        public final void handleResult(DialogResult result, Object host, ClipboardHelper clipboard, Context context, Function1<String, Unit> openLink) {
            Intrinsics.checkNotNullParameter(clipboard, "clipboard");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(openLink, "openLink");

            if (result == null) {
                return;
            }
            FileViewModel file = result.getFile();
            if (ACTION_COPY.equals(result.getAction())) {
                clipboard.copyToClipboard(file.getName(), file.getUrl(),
                        context.getString(R.string.copied_link, file.getName()));
            } else if (ACTION_DOWNLOAD.equals(result.getAction())) {
                // Asks before the download starts, on the host's fragments.
                FragmentManager fragments = host instanceof Fragment ? ((Fragment) host).getChildFragmentManager()
                        : host instanceof FragmentActivity ? ((FragmentActivity) host).getSupportFragmentManager() : null;
                if (fragments != null) {
                    DownloadFileDialog.Companion.newInstance(file.getUrl()).show(fragments, "DownloadFileDialog");
                }
            } else if (ACTION_OPEN.equals(result.getAction())) {
                String mimeType = file.getMimeType();
                if (file.isLink() || mimeType == null || mimeType.isEmpty()) {
                    openLink.invoke(file.getUrl());
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(file.getUrl()), mimeType);
                try {
                    if (host instanceof Fragment) {
                        ((Fragment) host).startActivity(intent);
                    } else if (host instanceof Activity) {
                        ((Activity) host).startActivity(intent);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    Log.w(result.getSource(), "No app views " + mimeType + ", opening the link instead");
                    openLink.invoke(file.getUrl());
                }
            }
        }
    }
}
