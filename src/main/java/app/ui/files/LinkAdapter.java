/*
 * Shows each URL string as one ItemFileBinding row with the URL as its text. setItems replaces the
 * whole list and redraws every row. Each bind gives the row fresh click and long-click handlers
 * that pass that row's URL to the matching listener. Both listeners share one callback interface.
 */
package app.ui.files;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemFileBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The links of a homework; a tap opens the link, a long tap hands it to the long-click listener.
 */
public final class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.LinkViewHolder> {

    private final OnUrlClickListener listener;
    private final OnUrlClickListener longClickListener;
    private final List<String> items = new ArrayList<>();

    public LinkAdapter(OnUrlClickListener listener, OnUrlClickListener longClickListener) {
        this.listener = listener;
        this.longClickListener = longClickListener;
    }

    /**
     * The URLs are copied into the adapter's own list, so later changes to the caller's list show
     * only after another setItems call.
     */
    public void setItems(List<String> urls) {
        items.clear();
        items.addAll(urls);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinkViewHolder(ItemFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(LinkViewHolder holder, int position) {
        String url = items.get(position);
        holder.binding.textAttachment.setText(url);
        // Handlers are set on every bind because a recycled holder still carries the previous
        // row's handlers; each lambda captures this row's url.
        holder.itemView.setOnClickListener(view -> listener.onHomeworkUrlClick(url));
        holder.itemView.setOnLongClickListener(view -> {
            longClickListener.onHomeworkUrlClick(url);
            // Returning true consumes the long press, so releasing the finger does not also fire
            // the click listener.
            return true;
        });
    }

    public static final class LinkViewHolder extends RecyclerView.ViewHolder {
        final ItemFileBinding binding;

        LinkViewHolder(ItemFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnUrlClickListener {
        void onHomeworkUrlClick(String url);
    }
}
