/*
 * Builds a sheet for one homework from plain arguments. newInstance stores the homework's title
 * and its files as three parallel string lists, with the name, url and MIME type of one file at
 * the same index. onCreateView turns those lists back into file rows and lays out the text, a file
 * list and a link list in a vertical LinearLayout. The listeners and the clipboard helper are
 * plain fields set by the caller, not arguments, so they must be set before the view is built. A
 * list whose listener is missing is left out.
 */
package app.homework;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.ClipboardHelper;
import app.ui.files.FileAdapter;
import app.ui.files.LinkAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tornetra.client.model.FileViewModel;
import com.tornetra.client.model.diary.DiaryViewType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import ru.tornetra.kursk.R;

/**
 * A homework in full: its text, its files (a tap opens the file sheet of the target) and the
 * links found in its text (a tap opens the link through the target, a long tap copies it).
 */
public final class HomeworkBottomSheet extends BottomSheetDialogFragment {

    public static final Companion Companion = new Companion();

    /**
     * Keys into the arguments bundle; the three list keys hold lists of equal length, one entry
     * per file.
     */
    private static final String ARG_TEXT = "ARG_TEXT";
    private static final String ARG_NAMES = "ARG_NAMES";
    private static final String ARG_URLS = "ARG_URLS";
    private static final String ARG_MIME_TYPES = "ARG_MIME_TYPES";

    /**
     * Null until set; onCreateView checks each listener before adding its list.
     */
    private LinkAdapter.OnUrlClickListener urlClickListener;
    private FileAdapter.FileClickListener fileClickListener;
    private ClipboardHelper clipboardDelegate;

    /**
     * One object must implement both listener interfaces, and it then serves both lists.
     */
    public <T extends LinkAdapter.OnUrlClickListener & FileAdapter.FileClickListener> void setTarget(T target) {
        this.urlClickListener = target;
        this.fileClickListener = target;
    }

    public void setClipboardDelegate(ClipboardHelper clipboardDelegate) {
        this.clipboardDelegate = clipboardDelegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when no bundle was set, so the sheet needs arguments such as
        // newInstance sets.
        Bundle args = requireArguments();
        String text = args.getString(ARG_TEXT, "");
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to whole pixels; a density of 2.0 gives 32 px of padding on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView textView = new TextView(inflater.getContext());
        textView.setText(text);
        content.addView(textView);
        List<String> names = args.getStringArrayList(ARG_NAMES);
        List<String> urls = args.getStringArrayList(ARG_URLS);
        List<String> mimeTypes = args.getStringArrayList(ARG_MIME_TYPES);
        List<FileViewModel> files = new ArrayList<>();
        // A missing names list means no files. Otherwise urls and mimeTypes are read at the same
        // index, which relies on newInstance filling all three lists together.
        for (int i = 0; names != null && i < names.size(); i++) {
            files.add(new FileViewModel(names.get(i), urls.get(i), mimeTypes.get(i), false));
        }
        if (!files.isEmpty() && fileClickListener != null) {
            FileAdapter fileAdapter = new FileAdapter(fileClickListener);
            fileAdapter.setItems(files);
            content.addView(list(inflater, fileAdapter));
        }
        List<String> links = linksOf(text);
        if (!links.isEmpty() && urlClickListener != null) {
            // Taps go to urlClickListener, and copyLink is handed to the adapter as its second
            // callback.
            LinkAdapter linkAdapter = new LinkAdapter(urlClickListener, this::copyLink);
            linkAdapter.setItems(links);
            content.addView(list(inflater, linkAdapter));
        }
        return content;
    }

    /**
     * Does nothing without a clipboard helper. The url is passed as both of the first two
     * arguments and is also placed inside the copied_link message.
     */
    private void copyLink(String url) {
        if (clipboardDelegate != null) {
            clipboardDelegate.copyToClipboard(url, url, getString(R.string.copied_link, url));
        }
    }

    private static RecyclerView list(LayoutInflater inflater, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * The web addresses in a homework's text, in order.
     */
    public static List<String> linksOf(String text) {
        // Each Patterns.WEB_URL match is kept in text order, duplicates included; text without a
        // match gives an empty list.
        List<String> links = new ArrayList<>();
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }

    public static final class Companion {

        /**
         * The homework's title becomes the sheet text. Files are split field by field so the
         * bundle holds only string lists.
         */
        public HomeworkBottomSheet newInstance(DiaryViewType.Homework homework) {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<String> mimeTypes = new ArrayList<>();
            for (FileViewModel file : homework.getFiles()) {
                names.add(file.getName());
                urls.add(file.getUrl());
                mimeTypes.add(file.getMimeType());
            }
            Bundle args = new Bundle();
            args.putString(ARG_TEXT, homework.getTitle());
            args.putStringArrayList(ARG_NAMES, names);
            args.putStringArrayList(ARG_URLS, urls);
            args.putStringArrayList(ARG_MIME_TYPES, mimeTypes);
            HomeworkBottomSheet sheet = new HomeworkBottomSheet();
            sheet.setArguments(args);
            return sheet;
        }
    }
}
