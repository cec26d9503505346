/*
 * Row holder for a RecipientSubgroup header: it wraps the binding's root view and, on each bind,
 * writes the subgroup's name into tvName.
 */
package app.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemReceiverSubgroupBinding;

import kotlin.jvm.internal.Intrinsics;

import app.model.RecipientSubgroup;

public final class SubtitleViewHolder extends RecyclerView.ViewHolder {

    public final ItemReceiverSubgroupBinding binding;

    public SubtitleViewHolder(ItemReceiverSubgroupBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(RecipientSubgroup item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the name is shown, and it is rewritten on every bind because the holder is recycled
        // between subgroups.
        this.binding.tvName.setText(item.getName());
    }
}
