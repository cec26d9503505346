/*
 * Turns a cached message list into one result: an empty list re-raises the stored load error, and
 * a non-empty list becomes a ScheduleResult that carries both the list and that error.
 */
package app.data;

import app.model.ScheduleResult;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

class EmptyListErrorHandler extends Lambda implements Function1 {
    final Throwable error;

    public EmptyListErrorHandler(Throwable error) {
        super(1);
        this.error = error;
    }

    @Override
    public Object invoke(Object it) {
        return handleEmptyList((List) it);
    }

    public final SingleSource handleEmptyList(List it) {
        return it.isEmpty() ? Single.error(this.error) : Single.just(new ScheduleResult(it, this.error));
    }
}
