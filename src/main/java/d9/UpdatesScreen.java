package d9;

import xa.Screen;

/**
 * The updates tab of MainActivity.
 */
public final class UpdatesScreen implements Screen {
}
