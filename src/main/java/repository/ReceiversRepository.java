package repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import users.ReceiverItem;

/**
 * The receivers chosen for the message being written: saved by the receivers screen, read back
 * there (to tick them) and by the send screen (its chips and the send).
 */
public interface ReceiversRepository {

    Single<List<ReceiverItem>> getUsers();

    Completable saveUsers(List<ReceiverItem> users);

    Single<List<ReceiverItem>> getReceivers();
}
