package d9;

import xa.Screen;

/**
 * The updates section of MainActivity, UpdatesFragment.
 */
public final class UpdatesSectionScreen implements Screen {
}
