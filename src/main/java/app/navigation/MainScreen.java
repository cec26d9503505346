package app.navigation;

/**
 * The main screen, MainActivity.
 */
public final class MainScreen implements Screen {
}
