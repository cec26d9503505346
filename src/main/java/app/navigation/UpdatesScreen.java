package app.navigation;

/**
 * The updates tab of MainActivity.
 */
public final class UpdatesScreen implements Screen {
}
