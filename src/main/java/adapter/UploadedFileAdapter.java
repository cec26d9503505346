/*
 * Holds the files attached to a message being written. Each row is built in code as a horizontal
 * line of name, progress bar and remove cross. Files are added and removed one at a time, with
 * matching insert and remove notifications. updateProgress finds a file by uuid, stores the new
 * progress and redraws that row. Taps on the cross always go to removeUploadedFile, while taps on
 * the row reach showFailedFileDialog only if the file has failed.
 */
package adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.client.model.UploadedFileViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The attached files of the send screen: name, upload progress and a remove mark; a failed file
 * is shown red and a tap on it asks the listener what to do.
 */
public final class UploadedFileAdapter extends RecyclerView.Adapter<UploadedFileAdapter.Holder> {

    private final Listener listener;
    private final List<UploadedFileViewModel> items = new ArrayList<>();

    public UploadedFileAdapter(Listener listener) {
        this.listener = listener;
    }

    public List<UploadedFileViewModel> getItems() {
        // Returns a copy, so callers can iterate over it or change it without touching the shown
        // rows.
        return new ArrayList<>(items);
    }

    public void addItem(UploadedFileViewModel item) {
        items.add(item);
        // The new file is last, so its position is the list size after adding it.
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(UploadedFileViewModel item) {
        // Finds the file with the model's equals; a file that isn't in the list is ignored.
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * A progress of 1 carries the server's id and name of the file; -1 marks a failure. An unknown
     * uuid (a removed file) is ignored.
     */
    public void updateProgress(String uuid, float progress, String id, String fileName) {
        for (int i = 0; i < items.size(); i++) {
            UploadedFileViewModel item = items.get(i);
            if (item.getUuid().equals(uuid)) {
                // A null id or file name keeps the stored value, so an update that carries only
                // progress doesn't erase what an earlier update set.
                item.setProgress(progress, id != null ? id : item.getId(), fileName != null ? fileName : item.getFileName());
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UploadedFileViewModel item = items.get(position);
        holder.name.setText(item.getName());
        holder.name.setTextColor(item.isFailed() ? Color.RED : Color.BLACK);
        // The bar shows only while 0 <= progress < 1, so it is hidden for a finished file (1) and
        // a failed one (-1).
        holder.progress.setVisibility(item.getProgress() >= 0f && item.getProgress() < 1f ? View.VISIBLE : View.GONE);
        // Negative progress is clamped to 0 before scaling; for example, 0.37 becomes 37 on the
        // bar's scale of 100.
        holder.progress.setProgress((int) (Math.max(item.getProgress(), 0f) * 100));
        // Tests isFailed at tap time on the item captured at bind time, so a plain tap on a file
        // that hasn't failed does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (item.isFailed()) {
                listener.showFailedFileDialog(item);
            }
        });
        holder.remove.setOnClickListener(v -> listener.removeUploadedFile(item));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ProgressBar progress;
        public final TextView remove;

        Holder(LinearLayout root) {
            super(root);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            name = new TextView(root.getContext());
            progress = new ProgressBar(root.getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            remove = new TextView(root.getContext());
            remove.setText("  ✕");
            root.addView(name);
            // The bar gets a fixed width of 120 px, while the name and the cross take their
            // content's width.
            root.addView(progress, new LinearLayout.LayoutParams(120, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(remove);
        }
    }

    public interface Listener {
        void removeUploadedFile(UploadedFileViewModel fileModel);

        void showFailedFileDialog(UploadedFileViewModel file);
    }
}
