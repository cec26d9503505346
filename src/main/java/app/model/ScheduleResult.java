package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A loaded value with the error that came with it: fresh data has no error, cached data carries
 * the error that made the load fall back to the cache.
 */
public final class ScheduleResult<T> {

    private final T data;
    private final Throwable error;

    public ScheduleResult(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    /**
     * Kotlin default-argument constructor: mask bit 2 leaves the error at its default, null.
     */
    public ScheduleResult(T data, Throwable error, int mask, DefaultConstructorMarker marker) {
        this(data, (mask & 2) != 0 ? null : error);
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }
}
