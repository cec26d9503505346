package app.navigation;

/**
 * Closes the current screen.
 */
public final class Back implements Command {
}
