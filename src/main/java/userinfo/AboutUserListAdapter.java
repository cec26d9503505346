/*
 * A RecyclerView adapter that shows any objects as single text rows, one per item, using each
 * item's string form, and reports taps to an optional listener.
 */
package userinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The profile's extra rows, one text line each. The listener, when given, gets the tapped row.
 */
public final class AboutUserListAdapter extends RecyclerView.Adapter<AboutUserListAdapter.RowHolder> {

    public interface Listener {
        void onItemClick(Object item);
    }

    private final Listener listener;
    private final List<Object> items = new ArrayList<>();

    public AboutUserListAdapter(Listener listener) {
        this.listener = listener;
    }

    public final void setItems(List<?> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until setItems is called again. Every row is then redrawn.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // The padding is 16 dp at the sides and half that above and below, truncated to pixels; at
        // density 2.0 that is 32 px and 16 px.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(text);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object item = items.get(position);
        ((TextView) holder.itemView).setText(String.valueOf(item));
        // Set on every bind so that a recycled row never keeps the previous item's listener. With
        // no listener, the row gets none.
        holder.itemView.setOnClickListener(listener == null ? null : v -> listener.onItemClick(item));
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
