package d9;

import xa.Screen;

/**
 * The schedule section of MainActivity, ScheduleFragment.
 */
public final class ScheduleSectionScreen implements Screen {
}
