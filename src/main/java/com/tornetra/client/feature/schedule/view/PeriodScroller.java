/*
 * Moves the schedule pager to a given page index; ScheduleFragment subscribes it to the period
 * spinner selections left after PeriodChangeFilter.
 */
package com.tornetra.client.feature.schedule.view;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentScheduleBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PeriodScroller extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final FragmentScheduleBinding binding;

    public PeriodScroller(FragmentScheduleBinding fragmentScheduleBinding) {
        super(1);
        this.binding = fragmentScheduleBinding;
    }

    public final void scrollToPage(Integer scrollTo) {
        ViewPager2 viewPager2 = this.binding.pagerSchedule;
        Intrinsics.checkNotNull(scrollTo);
        // The false argument turns off smooth scrolling, so the pager jumps straight to the page
        // instead of animating through the pages in between; a null index fails the check above
        // before the pager is touched.
        viewPager2.setCurrentItem(scrollTo.intValue(), false);
    }

    @Override
    public Unit invoke(Integer num) {
        scrollToPage(num);
        return Unit.INSTANCE;
    }
}
