package d9;

import xa.Screen;

/**
 * The main screen, MainActivity.
 */
public final class MainScreen implements Screen {
}
