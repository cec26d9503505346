/*
 * Renders the MenuEntry.Item rows of a mixed MenuEntry list inside a delegating RecyclerView
 * adapter. isForViewType claims only Item entries and onCreateViewHolder inflates a row binding.
 * onBindViewHolder hands the item to the holder, which sets the title, badge, icon and colors and
 * routes a row click to the optional listener.
 */
package app.menu;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import app.binding.MenuItemBinding;

import java.util.List;

import kotlin.Pair;

import model.MenuEntry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.tornetra.kursk.R;

import app.extensions.ViewUtils;

public final class MenuItemAdapter extends AbsListItemAdapterDelegate<MenuEntry.Item, MenuEntry, MenuItemAdapter.MenuItemViewHolder> {

   
    /**
     * May be null; rows are still clickable, but the click is then ignored.
     */
    private final ItemClickListener listener;

    public MenuItemAdapter(@Nullable final ItemClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(@NotNull final MenuEntry item, @NotNull final List<MenuEntry> items,
                                 final int position) {
        // The delegating adapter asks each delegate per position, so returning true only for Item
        // leaves other MenuEntry kinds to other delegates.
        return item instanceof MenuEntry.Item;
    }

    @Override
    public void onBindViewHolder(@NotNull final MenuEntry.Item item, @NotNull final MenuItemViewHolder viewHolder,
                                 @NotNull final List<Object> payloads) {
        // Payloads are ignored, so every bind redraws the whole row.
        viewHolder.bindData(item);
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(@NotNull final ViewGroup parent) {
        final var itemBinding = MenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MenuItemViewHolder(itemBinding);
    }

    public final class MenuItemViewHolder extends RecyclerView.ViewHolder {

      
        private final MenuItemBinding binding;

        public MenuItemViewHolder(@NotNull final MenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindData(@NotNull final MenuEntry.Item data) {
            final var configuration = binding.getRoot().getResources().getConfiguration();
            // Masking uiMode keeps only the night-mode bits, so other UI mode flags don't affect
            // the comparison.
            final var nightMode = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK);
            final var isNightMode = nightMode == Configuration.UI_MODE_NIGHT_YES;
            binding.title.setText(data.getTitle());
            // The badge is hidden only when its text is empty, e.g. "" hides it and "3" shows it;
            // the text is set either way.
            ViewUtils.setVisible(binding.textBadge, data.getBadgeText().length() > 0);
            binding.textBadge.setText(data.getBadgeText());
            binding.icon.setImageResource(data.getIconRes());
            binding.icon.setContentDescription(data.getContentDescription());
            // The first value is the background drawable and the second is the color resource for
            // both the icon tint and the title. Every branch picks by selection alone: selected
            // gives the red background with drawerItemSelected, otherwise white with drawerItem,
            // in night and day mode alike.
            final Pair<Integer, Integer> colors;
            if (isNightMode && data.isSelected()) {
                colors = new Pair<>(
                    R.drawable.bg_menu_item_color_red,
                    R.color.drawerItemSelected
                );
            } else if (isNightMode) {
                colors = new Pair<>(
                    R.drawable.bg_menu_item_color_white,
                    R.color.drawerItem
                );
            } else if (data.isSelected()) {
                colors = new Pair<>(
                    R.drawable.bg_menu_item_color_red,
                    R.color.drawerItemSelected
                );
            } else {
                colors = new Pair<>(
                    R.drawable.bg_menu_item_color_white,
                    R.color.drawerItem
                );
            }
            
            binding.getRoot().setBackgroundResource(colors.getFirst());
            
            final var color = ContextCompat.getColor(binding.getRoot().getContext(), colors.getSecond());
            // SRC_IN keeps the icon's shape and paints its opaque pixels in the chosen color.
            binding.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            binding.title.setTextColor(color);
            // The listener is read from the outer adapter each time the row is clicked, and the
            // bound item is captured, so a rebind replaces the handler with one for the new item.
            binding.getRoot().setOnClickListener(v -> {
                final var listener = MenuItemAdapter.this.listener;
                if (listener != null) {
                    listener.onItemSelected(data);
                }
            });
        }
    }

    public interface ItemClickListener {

        /**
         * Receives the item whose row was clicked.
         */
        void onItemSelected(@NotNull MenuEntry.Item item);
    }
}
