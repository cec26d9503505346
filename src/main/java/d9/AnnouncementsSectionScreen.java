package d9;

import xa.Screen;

/**
 * The announcements section of MainActivity, AnnouncementsFragment.
 */
public final class AnnouncementsSectionScreen implements Screen {
}
