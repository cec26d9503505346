package app.navigation;

/**
 * A place to navigate to: a screen or an action such as opening a link. A navigator turns it into
 * an activity intent or a fragment.
 */
public interface Screen {
}
