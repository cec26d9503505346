package app.domain;

/**
 * Reads string resources for code that has no Context.
 */
public interface ResourceProvider {

    String getString(int resourceId);

    String getFormattedString(int resourceId, Object... formatArgs);
}
