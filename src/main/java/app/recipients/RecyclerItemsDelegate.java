/*
 * Property delegate that backs a list property of a RecyclerView.Adapter. getValue returns the
 * stored list, and setValue swaps its contents for the given items and calls notifyDataSetChanged.
 */
package app.recipients;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class RecyclerItemsDelegate {

    public final RecyclerView.Adapter adapter;

    public List items;

    public RecyclerItemsDelegate(RecyclerView.Adapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
        items = new ArrayList<>();
    }

    public List getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return items;
    }

    public void setValue(Object thisRef, KProperty property, List value) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        items.clear();
        items.addAll((Collection) value);
        // A full data change is reported, so the RecyclerView rebinds all items rather than
        // updating only the rows that changed.
        adapter.notifyDataSetChanged();
    }
}
