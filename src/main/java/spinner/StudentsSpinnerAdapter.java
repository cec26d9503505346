package spinner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Spinner rows for the students; each row shows the item's text (String.valueOf).
 */
public final class StudentsSpinnerAdapter extends BaseAdapter {

    private final List<Object> items = new ArrayList<>();

    @Inject
    public StudentsSpinnerAdapter() {
    }

    /**
     * Replaces all items and redraws the spinner.
     */
    public final void setItems(List<?> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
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
        // The spinner keeps separate recycling for the closed view and the dropdown rows, so a
        // convertView always comes from the same layout.
        View view = convertView != null
                ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        ((TextView) view).setText(String.valueOf(items.get(position)));
        return view;
    }
}
