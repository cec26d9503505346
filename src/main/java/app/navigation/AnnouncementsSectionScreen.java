package app.navigation;

/**
 * The announcements section of MainActivity, AnnouncementsFragment.
 */
public final class AnnouncementsSectionScreen implements Screen {
}
