/*
 * Shows a collapsible tree of recipient groups, subgroups and users as a flat RecyclerView list.
 * setItems stores the groups and fills visibleItems, the rows currently on screen.
 * IndexCalculator.calculateIndex maps a flat position back to group, subgroup and user indices
 * used to look up the model. Clicking a group or subgroup row calls expandGroup, which builds that
 * row's child rows, inserts them after it or removes that many rows, and then flips the expanded
 * flag on both the row and the model so they stay in step.
 */
package app.tree;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemReceiverGroupBinding;
import app.binding.ItemReceiverSubgroupBinding;
import app.binding.ItemSelectableBinding;

import java.util.ArrayList;
import java.util.List;

import app.model.MessageSender;
import app.model.RecipientGroup;
import app.model.RecipientItemType;
import app.model.RecipientListItem;
import app.model.RecipientSubgroup;

import org.jetbrains.annotations.NotNull;

import app.recipients.IndexCalculator;

import util.GroupUtils;

import app.viewholder.SelectableViewHolder;
import app.viewholder.SubtitleViewHolder;
import app.viewholder.TextViewHolder;

public final class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final IndexCalculator delegate;
    private final SelectionListener clickListener;
    /**
     * The flat rows being displayed; its size is the item count and all insert and remove
     * positions index into it.
     */
    private final List<RecipientListItem> visibleItems;
    /**
     * Model data, indexed by the Lvl1Section from calculateIndex.
     */
    private final List<RecipientGroup> groups;

    public TreeAdapter(@NotNull final IndexCalculator adapterDelegate,
                       @NotNull final SelectionListener clickListener) {
        super();
        delegate = adapterDelegate;
        this.clickListener = clickListener;
        visibleItems = new ArrayList<>();
        groups = new ArrayList<>();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(@NotNull final List<RecipientGroup> items) {
        // Both lists are cleared first so a new call replaces the contents rather than appending,
        // and the whole set is reported changed.
        groups.clear();
        visibleItems.clear();
        groups.addAll(items);
        GroupUtils.populateVisible(visibleItems, items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(final int position) {
        final var viewType = visibleItems.get(position).getType();
        // Any type other than GROUP or SUBGROUP falls through to the user view type.
        return switch (viewType) {
            case GROUP -> RecipientItemType.GROUP.getViewType();
            case SUBGROUP -> RecipientItemType.SUBGROUP.getViewType();
            default -> RecipientItemType.USER.getViewType();
        };
    }

    @Override
    public void onBindViewHolder(@NotNull final RecyclerView.ViewHolder holder,
                                 final int position) {
        final var item = visibleItems.get(holder.getAdapterPosition());
        final var index = delegate.calculateIndex(position, visibleItems);

        // The default branch matches SUBGROUP and any other type besides GROUP and USER, even
        // though it is written before the USER case. Each branch checks the holder class before
        // casting.
        switch (item.getType()) {
            case GROUP -> {
                if (holder instanceof TextViewHolder) {
                    final var groupViewModel = groups.get(index.getLvl1Section());
                    ((TextViewHolder) holder).bind(groupViewModel);
                    holder.itemView.setOnClickListener(
                        v -> onGroupClick(holder, index, item, groupViewModel, v)
                    );
                }
            }
            default -> {
                if (holder instanceof SubtitleViewHolder) {
                    final var subGroup = groups.get(index.getLvl1Section())
                                               .getSubgroups()
                                               .get(index.getLvl2Section());
                    ((SubtitleViewHolder) holder).bind(subGroup);
                    holder.itemView.setOnClickListener(
                        v -> onSubGroupClick(holder, index, item, subGroup, v)
                    );
                }
            }
            case USER -> {
                if (holder instanceof SelectableViewHolder) {
                    // A user is first bound from the group's direct users at Lvl2Position. If the
                    // group also has subgroups and Lvl2Section is not negative, it is bound again
                    // from that subgroup's users at Lvl3Position, and that later bind is the one
                    // that remains.
                    if (!groups.get(index.getLvl1Section()).getUsers().isEmpty()) {
                        final var user = groups.get(index.getLvl1Section())
                                              .getUsers()
                                              .get(index.getLvl2Position());
                        ((SelectableViewHolder) holder).bind(user, clickListener);
                    }
                    if (!groups.get(index.getLvl1Section()).getSubgroups().isEmpty()
                        && index.getLvl2Section() >= 0) {
                        final var user = groups.get(index.getLvl1Section())
                                              .getSubgroups()
                                              .get(index.getLvl2Section())
                                              .getUsers()
                                              .get(index.getLvl3Position());
                        ((SelectableViewHolder) holder).bind(user, clickListener);
                    }
                }
            }
        }
    }

    private void onGroupClick(@NotNull final RecyclerView.ViewHolder holder,
                              final IndexCalculator.Index index, @NotNull final RecipientListItem item,
                              @NotNull final RecipientGroup groupViewModel, final View v) {
        // The holder's adapter position is read at click time, not at bind time, because rows
        // above it may have been inserted or removed since.
        expandGroup(holder.getAdapterPosition(), index, item, groupViewModel.getUsers());
    }

    private void onSubGroupClick(@NotNull final RecyclerView.ViewHolder holder,
                                 final IndexCalculator.Index index, @NotNull final RecipientListItem item,
                                 @NotNull final RecipientSubgroup subGroup, final View v) {
        expandGroup(holder.getAdapterPosition(), index, item, subGroup.getUsers());
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull final ViewGroup parent,
                                                      final int viewType) {
        final RecyclerView.ViewHolder holder;
        // The view type ints come from RecipientItemType; anything other than group or subgroup
        // inflates the selectable user row.
        if (viewType == RecipientItemType.GROUP.getViewType()) {
            final var binding = ItemReceiverGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new TextViewHolder(binding);
        } else if (viewType == RecipientItemType.SUBGROUP.getViewType()) {
            final var binding = ItemReceiverSubgroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new SubtitleViewHolder(binding);
        } else {
            final var binding = ItemSelectableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new SelectableViewHolder(binding);
        }
        return holder;
    }

    /**
     * pos is the clicked row's current position, and the row's current expanded flag decides
     * whether children are inserted or removed. For a group that has subgroups, the child list
     * starts with one SUBGROUP row per subgroup, carrying that subgroup's expanded state, and its
     * users follow.
     */
    public void expandGroup(final int pos, final IndexCalculator.Index index,
                            @NotNull final RecipientListItem item, @NotNull final List<MessageSender> users) {
        final var listItems = new ArrayList<RecipientListItem>();
        if (!groups.get(index.getLvl1Section()).getSubgroups().isEmpty()
            && item.getType() == RecipientItemType.GROUP) {
            var subgroupIndex = 0;
            for (final var subgroup : groups.get(index.getLvl1Section()).getSubgroups()) {
                listItems.add(new RecipientListItem(
                    subgroup.isExpanded(), RecipientItemType.SUBGROUP, null, 4, null
                ));
                // For each expanded subgroup, the row at pos + 1 + subgroupIndex is handled
                // recursively first. For example, a group at row 5 and subgroup index 1 give row
                // 7. Its children are toggled using the users of the subgroup that calculateIndex
                // maps that row to.
                if (subgroup.isExpanded()) {
                    final var innerItemPos = subgroupIndex + pos + 1;
                    final var pair = delegate.calculateIndex(innerItemPos, visibleItems);
                    final var i = visibleItems.get(innerItemPos);
                    final var subItem = delegate.calculateIndex(innerItemPos, visibleItems);

                    expandGroup(innerItemPos, subItem, i,
                                groups.get(pair.getLvl1Section())
                                    .getSubgroups()
                                    .get(pair.getLvl2Section())
                                    .getUsers());
                }
                subgroupIndex++;
            }
        }
        // User rows are appended after any subgroup rows, so the child count is subgroups plus
        // users.
        GroupUtils.populateChildren(listItems, users);
        // Collapsing removes as many rows as this rebuilt list holds, so the count must match what
        // the earlier expansion inserted.
        if (!item.isExpanded()) {
            insertChildren(listItems, pos);
        } else {
            collapseChildren(listItems, pos);
        }

        // The flag is flipped last because the insert-or-remove decision above reads its old
        // value.
        toggleExpanded(index, item);
    }

    @NotNull
    public List<RecipientListItem> getVisibleItems() {
        return visibleItems;
    }

    public boolean hasNoVisibleItems() {
        return visibleItems.isEmpty();
    }

    /**
     * The new state is taken from the row's flag and written to both the model and the row, so the
     * two end equal. Any non-group row is treated as a subgroup and located by Lvl2Section.
     */
    public void toggleExpanded(final IndexCalculator.Index index, @NotNull final RecipientListItem item) {
        if (item.getType() == RecipientItemType.GROUP) {
            groups.get(index.getLvl1Section()).setExpanded(!item.isExpanded());
        } else {
            groups.get(index.getLvl1Section())
                  .getSubgroups()
                  .get(index.getLvl2Section())
                  .setExpanded(!item.isExpanded());
        }
        item.setExpanded(!item.isExpanded());
    }

    public void insertChildren(final List<RecipientListItem> listItems,
                               final int position) {
        // Children go directly after the parent row; for example, a parent at row 3 with 4
        // children fills rows 4 to 7.
        visibleItems.addAll(position + 1, listItems);
        notifyItemRangeInserted(position + 1, listItems.size());
    }

    public void collapseChildren(final List<RecipientListItem> listItems,
                                 final int position) {
        // Each removal shifts later rows left, so removing at position + 1 size times deletes the
        // block right after the parent.
        for (int i = 0, size = listItems.size(); i < size; i++) {
            visibleItems.remove(position + 1);
        }
        notifyItemRangeRemoved(position + 1, listItems.size());
    }

    public void updateItem(final int position, @NotNull final RecipientListItem updateItemAdapter) {
        // The item is sent as a change payload. onBindViewHolder with payloads is not overridden
        // here, so RecyclerView's default performs a full bind.
        notifyItemChanged(position, updateItemAdapter);
    }

    public interface SelectionListener {

        /**
         * Handed to each bound user row through SelectableViewHolder.bind.
         */
        void onSelectionChanged(@NotNull String receiverId, boolean selected);
    }
}
