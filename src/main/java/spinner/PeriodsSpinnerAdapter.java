package spinner;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Spinner rows for the weeks or periods. The current one is shown in bold, and the selected one
 * carries the check mark in the dropdown.
 */
public final class PeriodsSpinnerAdapter extends BaseAdapter {

    private final List<Item> items = new ArrayList<>();

    @Inject
    public PeriodsSpinnerAdapter() {
    }

    /**
     * Replaces all items and redraws the spinner.
     */
    public final void setItems(List<Item> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Marks only the item at position as selected; a position outside the list clears the mark.
     */
    public final void setSelectedPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            items.set(i, new Item(item.title, item.isCurrent, i == position));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindRow(int position, View convertView, ViewGroup parent, int layoutRes) {
        View view = convertView != null
                ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        Item item = items.get(position);
        TextView text = (TextView) view;
        text.setText(item.title);
        text.setTypeface(null, item.isCurrent ? Typeface.BOLD : Typeface.NORMAL);
        // simple_spinner_dropdown_item is a CheckedTextView; the closed spinner row is not.
        if (view instanceof CheckedTextView) {
            ((CheckedTextView) view).setChecked(item.isSelected);
        }
        return view;
    }

    public static final class Item {

        public final String title;
        public final boolean isCurrent;
        public final boolean isSelected;

        public Item(String title, boolean isCurrent, boolean isSelected) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.isCurrent = isCurrent;
            this.isSelected = isSelected;
        }
    }
}
