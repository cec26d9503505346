/*
 * Declares an AndroidInjector subtype and a nested AndroidInjector.Factory subtype, both without
 * members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface DialogComponent extends AndroidInjector {
    public static interface DialogComponentBuilder extends AndroidInjector.Factory {}
}
