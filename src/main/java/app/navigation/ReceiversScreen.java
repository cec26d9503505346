package app.navigation;

/**
 * The recipient picker, ReceiversActivity. It sends its choice back as a result.
 */
public final class ReceiversScreen implements Screen {

    public static final ReceiversScreen INSTANCE = new ReceiversScreen();

    private ReceiversScreen() {
    }
}
