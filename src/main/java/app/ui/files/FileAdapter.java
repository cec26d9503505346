package app.ui.files;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.client.model.FileViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ItemFileBinding;

/**
 * One row per attached file, showing its name. A tap hands the file to the listener, which
 * opens the file bottom sheet.
 */
public final class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    public final FileClickListener listener;
    private final List<FileViewModel> items = new ArrayList<>();

    public FileAdapter(FileClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.listener = listener;
    }

    /**
     * Replaces all rows. The list is copied, so later changes to the caller's list do not reach
     * the adapter.
     */
    public final void setItems(List<FileViewModel> items) {
        Intrinsics.checkNotNullParameter(items, "items");

        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        ItemFileBinding binding = ItemFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FileViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.bindItem(items.get(position));
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {

        public final ItemFileBinding binding;

        public FileViewHolder(ItemFileBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public final void bindItem(FileViewModel file) {
            binding.textAttachment.setText(file.getName());
            // Set on every bind, so a recycled row reports the file it shows now.
            itemView.setOnClickListener(view -> listener.showFileDialog(file));
        }
    }

    /**
     * Receives the file of the tapped row.
     */
    public interface FileClickListener {

        void showFileDialog(FileViewModel file);
    }
}
