/*
 * Adapts ViewPager2's page-change callback to three optional Kotlin function values, so Kotlin
 * lambdas can observe scrolling, scroll-state changes and page selection without subclassing. Each
 * override checks its own function for null, then passes the pager's arguments straight through.
 */
package widget;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Forwards ViewPager2 page events to the given functions; a null function ignores its event.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

    /**
     * Receives position, offset fraction and offset in pixels in the order ViewPager2 reports
     * them; the Unit each function returns is discarded.
     */
    public final Function3<Integer, Float, Integer, Unit> onScrolled;
    public final Function1<Integer, Unit> onStateChanged;
    public final Function1<Integer, Unit> onPageSelected;

    public PageChangeCallback(
            Function3<Integer, Float, Integer, Unit> onScrolled,
            Function1<Integer, Unit> onStateChanged,
            Function1<Integer, Unit> onPageSelected
    ) {
        this.onScrolled = onScrolled;
        this.onStateChanged = onStateChanged;
        this.onPageSelected = onPageSelected;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onScrolled != null) {
            onScrolled.invoke(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onStateChanged != null) {
            onStateChanged.invoke(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (onPageSelected != null) {
            onPageSelected.invoke(position);
        }
    }
}
