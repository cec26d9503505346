/*
 * Predicate for period-spinner picks: invoke is true only when the picked index differs from the
 * page the marks pager shows now. With the pager on page 3, a pick of 3 gives false and is
 * dropped, while a pick of 1 passes.
 */
package com.tornetra.client.feature.marks.view;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.FragmentMarksBinding;

public final class CurrentPageFilter extends Lambda implements Function1 {
    public final FragmentMarksBinding binding;

    public CurrentPageFilter(FragmentMarksBinding fragmentMarksBinding) {
      super(1);
      this.binding = fragmentMarksBinding;
    }

    @Override
    public Object invoke(Object obj) {
      return invoke((Integer) obj);
    }

    public final Boolean invoke(Integer num) {
      Intrinsics.checkNotNullParameter(num, "it");
      return Boolean.valueOf(this.binding.pagerMarks.getCurrentItem() != ((int) num));
    }
}
