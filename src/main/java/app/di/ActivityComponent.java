/*
 * An AndroidInjector subtype paired with a nested AndroidInjector.Factory subtype; neither adds
 * members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ActivityComponent extends AndroidInjector {
    public static interface ActivityComponentBuilder extends AndroidInjector.Factory {}
}
