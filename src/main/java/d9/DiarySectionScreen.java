package d9;

import xa.Screen;

/**
 * The diary section of MainActivity, DiaryFragment.
 */
public final class DiarySectionScreen implements Screen {
}
