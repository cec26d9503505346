/*
 * Jumps the marks pager to the given page index with no smooth scroll. MarksFragment runs it last
 * in the period-spinner chain, after the presenter has been told which period was picked.
 */
package com.tornetra.client.feature.marks.view;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.binding.FragmentMarksBinding;

public final class PageSelector extends Lambda implements Function1 {
    public final FragmentMarksBinding binding;

    public PageSelector(FragmentMarksBinding fragmentMarksBinding) {
      super(1);
      this.binding = fragmentMarksBinding;
    }

    @Override
    public Object invoke(Object obj) {
      invoke((Integer) obj);
      return Unit.INSTANCE;
    }

    public final void invoke(Integer num) {
      binding.pagerMarks.setCurrentItem(num.intValue(), false);
    }
}
