package app.user;

import app.model.AuthSessionData;
import app.session.Session;

import com.tornetra.data.database.TornetraDatabase;

import io.reactivex.Completable;

import model.NotificationType;

import repository.LocalStateRepository;
import repository.NotificationRepository;

/**
 * Wipes what belongs to the signed-in user, at logout and before a new login: clearDatabase empties
 * the local database, clearSession forgets the session token, the chosen student and the unread
 * counts. The stored school and login stay for the login screen.
 */
public final class DataCleaner {
    private final TornetraDatabase database;
    private final Session session;
    private final LocalStateRepository localState;
    private final NotificationRepository notifications;

    public DataCleaner(TornetraDatabase database, Session session, LocalStateRepository localState,
                       NotificationRepository notifications) {
        this.database = database;
        this.session = session;
        this.localState = localState;
        this.notifications = notifications;
    }

    public Completable clearDatabase() {
        return Completable.fromAction(database::clearAllTables);
    }

    public Completable clearSession() {
        return Completable.fromAction(() -> {
            session.saveAuthData(new AuthSessionData("", "", ""));
            localState.clear();
            for (NotificationType type : NotificationType.values()) {
                notifications.setCount(type, 0);
            }
        });
    }
}
