package app.navigation;

/**
 * One navigation step that the Router hands to a Navigator.
 */
public interface Command {
}
