package usecase;

import io.reactivex.Observable;

/**
 * A use case that emits a stream of values. Each subclass casts params to its own Params type.
 */
public abstract class StreamUseCase {

    public abstract Observable buildStream(Object params);
}
