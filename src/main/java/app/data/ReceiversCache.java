/*
 * Stores one list of receivers in a field. getUsers and getReceivers both return a fresh copy of
 * it, and saveUsers swaps in a copy of the given list on subscription.
 */
package app.data;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import repository.ReceiversRepository;

import users.ReceiverItem;

/**
 * ReceiversRepository in memory, one per app graph: the last submitted receivers replace the
 * earlier ones.
 */
public final class ReceiversCache implements ReceiversRepository {

    /**
     * volatile, so a list swapped in on one thread is seen by readers on another.
     */
    private volatile List<ReceiverItem> users = new ArrayList<>();

    @Override
    public Single<List<ReceiverItem>> getUsers() {
        return Single.fromCallable(() -> new ArrayList<>(users));
    }

    @Override
    public Completable saveUsers(List<ReceiverItem> users) {
        return Completable.fromAction(() -> this.users = new ArrayList<>(users));
    }

    @Override
    public Single<List<ReceiverItem>> getReceivers() {
        return getUsers();
    }
}
