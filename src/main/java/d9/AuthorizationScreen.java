package d9;

import xa.Screen;

/**
 * The login screen, AuthorizationActivity.
 */
public final class AuthorizationScreen implements Screen {
}
