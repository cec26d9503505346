package d9;

import xa.Screen;

/**
 * The marks section of MainActivity, MarksFragment.
 */
public final class MarksSectionScreen implements Screen {
}
