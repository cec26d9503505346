/*
 * An AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither declares
 * members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface FragmentComponent extends AndroidInjector {
    public static interface FragmentComponentBuilder extends AndroidInjector.Factory {}
}
