package app.navigation;

/**
 * The diary section of MainActivity, DiaryFragment.
 */
public final class DiarySectionScreen implements Screen {
}
