package di;

/**
 * Marks a fragment that receives its dependencies through dagger-android.
 */
public interface Injectable {
}
