/*
 * A shared stateless function that wraps a saved diary entity list in a ScheduleResult with the
 * second argument left at its default. getDiaries applies it right after the insert.
 */
package app.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import app.model.ScheduleResult;

public final class WrapDiaryListMapper extends Lambda<ScheduleResult> implements Function1<List, ScheduleResult> {
    public static final WrapDiaryListMapper INSTANCE = new WrapDiaryListMapper();

    public WrapDiaryListMapper() {
        super(1);
    }

    @Override
    public final ScheduleResult invoke(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new ScheduleResult(it, null, 2, null);
    }
}
