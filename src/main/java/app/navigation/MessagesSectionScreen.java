package app.navigation;

/**
 * The messages section of MainActivity: the incoming folder, MessageListFragment.
 */
public final class MessagesSectionScreen implements Screen {
}
