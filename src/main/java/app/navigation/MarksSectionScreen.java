package app.navigation;

/**
 * The marks section of MainActivity, MarksFragment.
 */
public final class MarksSectionScreen implements Screen {
}
