/*
 * Filters period spinner selections, passing a position only when it differs from the page the
 * schedule pager already shows, so ScheduleFragment scrolls only on a real change.
 */
package com.tornetra.client.feature.schedule.view;

import app.binding.FragmentScheduleBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PeriodChangeFilter extends Lambda<Boolean> implements Function1<Integer, Boolean> {
    public final FragmentScheduleBinding binding;

    public PeriodChangeFilter(FragmentScheduleBinding fragmentScheduleBinding) {
        super(1);
        this.binding = fragmentScheduleBinding;
    }

    @Override
    public final Boolean invoke(Integer it) {
        Intrinsics.checkNotNullParameter(it, "it");
        int currentItem = this.binding.pagerSchedule.getCurrentItem();
        // Example: with the pager on item 2, an input of 2 gives false and an input of 4 gives
        // true.
        return Boolean.valueOf(it.intValue() != currentItem);
    }
}
