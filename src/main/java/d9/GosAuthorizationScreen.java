package d9;

import xa.Screen;

/**
 * The state-services (Gosuslugi) login, GosAuthorizationActivity.
 */
public final class GosAuthorizationScreen implements Screen {
}
