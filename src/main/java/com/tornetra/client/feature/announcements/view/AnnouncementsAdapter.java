/*
 * Shows announcement rows in a RecyclerView, binding each item's title, sender and date into an
 * inflated row layout. A tapped row is passed to onClick with its item. setItems replaces the
 * whole content, so callers pass every row to show.
 */
package com.tornetra.client.feature.announcements.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.announcements.AnnouncementItem;
import app.binding.ItemAnnouncementBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The rows of the announcements list; a tapped row goes to onClick.
 */
public final class AnnouncementsAdapter extends RecyclerView.Adapter<AnnouncementsAdapter.AnnouncementHolder> {

    private final Function1<AnnouncementItem, Unit> onClick;
    /**
     * The adapter's own list: setItems copies the elements in, so later changes to the caller's
     * list show only after the next setItems.
     */
    private final List<AnnouncementItem> items = new ArrayList<>();

    public AnnouncementsAdapter(Function1<AnnouncementItem, Unit> onClick) {
        this.onClick = onClick;
    }

    public void setItems(List<AnnouncementItem> newItems) {
        items.clear();
        items.addAll(newItems);
        // The whole list is redrawn, since the new content is not compared with the old.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AnnouncementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself.
        return new AnnouncementHolder(ItemAnnouncementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(AnnouncementHolder holder, int position) {
        AnnouncementItem item = items.get(position);
        holder.binding.textTitle.setText(item.getTitle());
        holder.binding.textName.setText(item.getSender());
        holder.binding.textDate.setText(item.getDate());
        // The listener is set again on each bind so a recycled row reports the item now at its
        // position, not the one it showed before.
        holder.binding.getRoot().setOnClickListener(v -> onClick.invoke(item));
    }

    public static final class AnnouncementHolder extends RecyclerView.ViewHolder {
        public final ItemAnnouncementBinding binding;

        AnnouncementHolder(ItemAnnouncementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
