package app.navigation;

/**
 * The updates section of MainActivity, UpdatesFragment.
 */
public final class UpdatesSectionScreen implements Screen {
}
