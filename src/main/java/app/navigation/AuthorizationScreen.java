package app.navigation;

/**
 * The login screen, AuthorizationActivity.
 */
public final class AuthorizationScreen implements Screen {
}
