package app.navigation;

/**
 * The state-services (Gosuslugi) login, GosAuthorizationActivity.
 */
public final class GosAuthorizationScreen implements Screen {
}
