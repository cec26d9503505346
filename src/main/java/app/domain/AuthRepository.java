package app.domain;

import app.model.AuthEntityResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Signing in to the school server and the stored school and login.
 */
public interface AuthRepository {

    /**
     * true when a session is stored; otherwise fails with NotLoggedInException.
     */
    Single<Boolean> checkSession();

    /**
     * The stored school and login, for the login screen.
     */
    Single<AuthEntityResponse> getSession();

    Completable login(String school, String login, String password);

    Completable saveSchoolLogin(String school, String login);
}
