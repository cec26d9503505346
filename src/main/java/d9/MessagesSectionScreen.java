package d9;

import xa.Screen;

/**
 * The messages section of MainActivity: the incoming folder, MessageListFragment.
 */
public final class MessagesSectionScreen implements Screen {
}
