/*
 * Wraps a mapped message list in a ScheduleResult as the success value of a folder load.
 */
package app.data;

import app.model.ScheduleResult;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

class ListResultWrapper extends Lambda implements Function1 {
    public static final ListResultWrapper INSTANCE = new ListResultWrapper();

    public ListResultWrapper() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return wrapList((List) it);
    }

    public final ScheduleResult wrapList(List list) {
        // Mask 2 leaves the second constructor parameter, the error slot, at its default.
        return new ScheduleResult(list, null, 2, null);
    }
}
