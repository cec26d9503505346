package app.auth;

import app.domain.AuthRepository;
import app.model.AuthEntityResponse;

import io.reactivex.Single;

import model.AuthCredentials;

/**
 * The stored school and login (or the default school and no login), for the login form.
 */
public final class GetAuthEntityUseCase {
    private final AuthRepository repository;

    public GetAuthEntityUseCase(AuthRepository repository) {
        this.repository = repository;
    }

    public Single<AuthCredentials> execute() {
        return repository.getSession().map(entity -> toCredentials(entity));
    }

    private static AuthCredentials toCredentials(AuthEntityResponse entity) {
        return new AuthCredentials(entity.getSchool(), entity.getLogin() != null ? entity.getLogin() : "");
    }
}
