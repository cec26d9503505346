/*
 * Callback with a completion hook and a method that takes and returns an int.
 */
package app.util;

public interface SubstitutionCallback {
    void onComplete();

    int getDefaultValue(int defaultValue);

}
