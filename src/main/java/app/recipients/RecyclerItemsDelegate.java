package app.recipients;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ge.l_2;

import me.h_2;

public final class RecyclerItemsDelegate {

    public final RecyclerView.g_2 adapter;

    public List items;

    public RecyclerItemsDelegate(RecyclerView.g_2 adapter) {
        l_2.f(adapter, "adapter");
        this.adapter = adapter;
        items = new ArrayList<>();
    }

    public List getValue(Object thisRef, h_2 property) {
        l_2.f(property, "property");
        return items;
    }

    /**
     * Copies into the held list instead of replacing it, so references from getValue stay current.
     * thisRef is unused. Passing that same list empties it.
     */
    public void setValue(Object thisRef, h_2 property, List value) {
        l_2.f(property, "property");
        l_2.f(value, "value");
        items.clear();
        items.addAll((Collection) value);
        adapter.k();
    }
}
