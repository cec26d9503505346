/*
 * Row holder for a RecipientGroup: it wraps the binding's itemContainer view and, on each bind,
 * writes the group's name into tvName.
 */
package app.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemReceiverGroupBinding;

import kotlin.jvm.internal.Intrinsics;

import app.model.RecipientGroup;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public final ItemReceiverGroupBinding binding;

    public TextViewHolder(ItemReceiverGroupBinding binding) {
        // The binding's itemContainer view, not getRoot(), is what RecyclerView treats as this
        // row's itemView.
        super(binding.itemContainer);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(RecipientGroup item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.binding.tvName.setText(item.getName());
    }
}
