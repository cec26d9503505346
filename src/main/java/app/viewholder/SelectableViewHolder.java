/*
 * Shows one selectable list row: a title, an optional info line and a check image. bind() fills
 * the views from a MessageSender and installs a click handler. On a click, onItemClick flips the
 * item's checked flag, reports the new state to the TreeAdapter selection listener, and redraws
 * the check image from the item.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemSelectableBinding;

import kotlin.jvm.internal.Intrinsics;

import app.extensions.ViewUtils;

import app.tree.TreeAdapter;

import app.model.MessageSender;

public final class SelectableViewHolder extends RecyclerView.ViewHolder {

    public final ItemSelectableBinding binding;

    public SelectableViewHolder(ItemSelectableBinding binding) {
        super(binding.root);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    // Toggles the selection of the item and reports it to the listener
    public static final void onItemClick(MessageSender item, TreeAdapter.SelectionListener listener, SelectableViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // The listener is told before the item changes, so item.isChecked() still returns the old
        // state during the callback.
        boolean newSelected = !item.isChecked();
        listener.onSelectionChanged(item.getId(), newSelected);
        item.setChecked(newSelected);
        ImageView imgSelect = holder.binding.imgSelect;
        Intrinsics.checkNotNullExpressionValue(imgSelect, "imgSelect");
        // The image is redrawn from the item after the flip, so it shows the new state even though
        // the row is not rebound.
        ViewUtils.setChecked(imgSelect, item.isChecked());
    }

    public final void bind(MessageSender item, TreeAdapter.SelectionListener listener) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding.tvTitle.setText(item.getName());
        this.binding.tvInfo.setText(item.getInfo());
        TextView tvInfo = this.binding.tvInfo;
        Intrinsics.checkNotNullExpressionValue(tvInfo, "tvInfo");
        CharSequence charSequence = item.getInfo();
        // Hides the info line when its text is null or empty, so such a row shows only the title.
        ViewUtils.setVisible(tvInfo, (charSequence != null && charSequence.length() > 0));
        ImageView imgSelect = this.binding.imgSelect;
        Intrinsics.checkNotNullExpressionValue(imgSelect, "imgSelect");
        // Set on every bind because the holder is reused for other items, whose checked state may
        // differ.
        ViewUtils.setChecked(imgSelect, item.isChecked());
        // Each bind replaces the previous click listener, so a click always acts on the item last
        // bound to this holder.
        itemView.setOnClickListener(view -> onItemClick(item, listener, this, view));
    }
}
