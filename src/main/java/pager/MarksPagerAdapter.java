package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tornetra.client.feature.marksPage.view.MarksPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One MarksPageFragment per period of the marks screen. Every setItems issues new item ids, so
 * the pages of an earlier list (another student's) are dropped, not reused.
 */
public final class MarksPagerAdapter extends FragmentStateAdapter {

    private final List<String> items = new ArrayList<>();
    private final List<Long> itemIds = new ArrayList<>();
    private long nextItemId;

    public MarksPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * periods are the periods' day ranges, one page each.
     */
    public final void setItems(List<String> periods) {
        items.clear();
        items.addAll(periods);
        itemIds.clear();
        for (int i = 0; i < periods.size(); i++) {
            itemIds.add(nextItemId++);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        return MarksPageFragment.factory.create(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position >= 0 && position < itemIds.size() ? itemIds.get(position) : -1L;
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemIds.contains(itemId);
    }
}
