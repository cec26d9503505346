package usecase;

import io.reactivex.Completable;

/**
 * A use case that runs once and completes. Each subclass casts params to its own Params type.
 */
public abstract class UseCase {

    public abstract Completable build(Object params);
}
