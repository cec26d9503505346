package app.domain;

import io.reactivex.Completable;

/**
 * One action of the app's own logic, run when its Completable is subscribed.
 */
public interface Interactor {

    Completable execute();
}
