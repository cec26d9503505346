package app.navigation;

/**
 * The messages tab of MainActivity.
 */
public final class MessagesScreen implements Screen {

    public static final MessagesScreen INSTANCE = new MessagesScreen();

    private MessagesScreen() {
    }
}
