package app.data;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.room.EmptyResultSetException;

/**
 * Emits the original load error when the cache lookup fails with EmptyResultSetException,
 * otherwise emits the cache lookup error itself.
 */
class ErrorPassthroughHandler extends Lambda implements Function1 {
    final Throwable error;

    public ErrorPassthroughHandler(Throwable error) {
        super(1);
        this.error = error;
    }

    @Override
    public Object invoke(Object it) {
        return passThroughError((Throwable) it);
    }

    /**
     * The parameter is the cache lookup error and shadows the field, which holds the original load
     * error.
     */
    public final SingleSource passThroughError(Throwable error) {
        return Single.error(error instanceof EmptyResultSetException ? this.error : error);
    }
}
