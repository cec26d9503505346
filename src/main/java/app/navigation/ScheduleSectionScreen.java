package app.navigation;

/**
 * The schedule section of MainActivity, ScheduleFragment.
 */
public final class ScheduleSectionScreen implements Screen {
}
