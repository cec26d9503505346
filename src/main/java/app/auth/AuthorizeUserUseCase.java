package app.auth;

import app.domain.AuthRepository;

import io.reactivex.Completable;

/**
 * Signs in with school, login and password; completes once the session is stored.
 */
public final class AuthorizeUserUseCase {
    private final AuthRepository repository;

    public AuthorizeUserUseCase(AuthRepository repository) {
        this.repository = repository;
    }

    public Completable execute(String school, String login, String password) {
        return repository.login(school, login, password);
    }
}
