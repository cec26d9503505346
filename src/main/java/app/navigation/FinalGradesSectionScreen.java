package app.navigation;

/**
 * The final grades section of MainActivity, FinalGradesFragment, opened from the drawer.
 */
public final class FinalGradesSectionScreen implements Screen {
}
