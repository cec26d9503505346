package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tornetra.client.feature.schedulePage.view.SchedulePageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One SchedulePageFragment per week period. Every setWeeks issues new item ids, so pages made for
 * the previous weeks (another student) are dropped rather than reused.
 */
public final class ScheduleAdapter extends FragmentStateAdapter {

    private List<String> weeks = new ArrayList<>();
    private List<Long> itemIds = new ArrayList<>();
    private long nextItemId;
    /**
     * The page of the current week; -1 means none.
     */
    private int currentIndex = -1;

    public ScheduleAdapter(Fragment fragment) {
        super(fragment);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setWeeks(List<String> weeks) {
        this.weeks = new ArrayList<>(weeks);
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < weeks.size(); i++) {
            ids.add(nextItemId++);
        }
        this.itemIds = ids;
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        return SchedulePageFragment.companion.newInstance(weeks.get(position), currentIndex == position);
    }

    @Override
    public int getItemCount() {
        return weeks.size();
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
