package app.recipients;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ge.l_2;

import me.h_2;

public final class ViewPagerItemsDelegate {

    public final FragmentStateAdapter adapter;

    public List items;

    public ViewPagerItemsDelegate(FragmentStateAdapter adapter) {
        l_2.f(adapter, "adapter");
        this.adapter = adapter;
        items = new ArrayList<>();
    }

    public List getValue(Object thisRef, h_2 property) {
        l_2.f(property, "property");
        return items;
    }

    /**
     * Copies into the held list rather than replacing it, so references from getValue stay
     * current. thisRef is unused. Passing that same list empties it.
     */
    public void setValue(Object thisRef, h_2 property, List value) {
        l_2.f(property, "property");
        l_2.f(value, "value");
        items.clear();
        items.addAll((Collection) value);
        adapter.k();
    }
}
