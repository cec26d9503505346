/*
 * Pages through a list of week period strings in a ViewPager2, creating one diary page fragment
 * per period. The list is read and written through a ViewPagerItemsDelegate. Each position carries
 * a long id taken from a running counter. A data observer registered in the constructor replaces
 * every id with new ones on each onChanged, and containsItem and getItemId answer from that id
 * list. selectedPosition, set from outside, decides which newly created page is marked selected.
 */
package app.diary;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tornetra.client.feature.diaryPage.view.DiaryPageFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.recipients.ViewPagerItemsDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.IntRange;

import kotlin.reflect.KProperty;

import kotlin.collections.IntIterator;

public final class DiaryPagerAdapter extends FragmentStateAdapter {

    /**
     * Reflection metadata for the weekPeriods property, passed to the delegate's getValue and
     * setValue as the property argument.
     */
    public static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(DiaryPagerAdapter.class, "weekPeriods", "getWeekPeriods()Ljava/util/List;", 0))};

    public final ViewPagerItemsDelegate weekPeriodsStore = new ViewPagerItemsDelegate(this);
    /**
     * Must stay below weekPeriodsStore, because computeItemIds reads the periods through it during
     * field initialisation. nextItemId has no initialiser, so the ids handed out here are kept
     * afterwards.
     */
    public List itemIds = computeItemIds();
    public long nextItemId;

    /**
     * -1 matches no position, so no page is created as selected until setSelectedPosition is
     * called; pages already created keep the flag they got.
     */
    public int selectedPosition = -1;

    public DiaryPagerAdapter(Fragment fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        DiaryPagerAdapter.this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Runs on each data-set change. For example, with 3 periods and nextItemId at 3,
                // ids [0,1,2] become [3,4,5], so no old id matches a current page.
                DiaryPagerAdapter.writeItemIds(DiaryPagerAdapter.this, DiaryPagerAdapter.readItemIds(DiaryPagerAdapter.this));
            }
        });
    }

    @Override
    public boolean containsItem(long itemId) {
        // Answers from the current id list only, so ids dropped by the last regeneration report
        // false.
        return itemIds.contains(itemId);
    }

    @Override
    public Fragment createFragment(int position) {
        String period = (String)getWeekPeriods().get(position);
        // The page is marked selected only when its position equals selectedPosition at the moment
        // it is created.
        return DiaryPageFragment.Companion.newInstance(period, (selectedPosition == position));
    }

    // Gives every week period a fresh id, so that pages are recreated after a data change
    public final List computeItemIds() {
        // The range only sets how many ids to make; an empty period list gives the empty range
        // 1..0 and so an empty id list.
        IntRange range = new IntRange(1, getWeekPeriods().size());
        List items = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (iterator.hasNext()) {
            ((IntIterator)iterator).nextInt();
            items.add(Long.valueOf(nextItemId++));
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return getWeekPeriods().size();
    }

    public final List getWeekPeriods() {
        return (List)this.weekPeriodsStore.getValue(this, DiaryPagerAdapter.delegatedProperties[0]);
    }

    @Override
    public long getItemId(int position) {
        List ids = itemIds;
        // Positions outside the id list map to -1. For example, with 3 ids, position 3 or -1 gives
        // -1.
        return ((Number)(position >= 0 && position <= kotlin.collections.CollectionsKt.getLastIndex(ids) ? ids.get(position) : Long.valueOf(-1L))).longValue();
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final void setWeekPeriods(List weekPeriods) {
        Intrinsics.checkNotNullParameter(weekPeriods, "<set-?>");
        this.weekPeriodsStore.setValue(this, DiaryPagerAdapter.delegatedProperties[0], weekPeriods);
    }

    public static final List readItemIds(DiaryPagerAdapter instance) {
        return instance.computeItemIds();
    }

    public static final void writeItemIds(DiaryPagerAdapter instance, List ids) {
        instance.itemIds = ids;
    }
}
