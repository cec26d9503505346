package app.di;

import dagger.android.AndroidInjector;

/**
 * Declares an AndroidInjector subtype plus a nested AndroidInjector.Factory subtype, with no
 * members.
 */
public interface ViewComponent extends AndroidInjector {
    public static interface ViewComponentBuilder extends AndroidInjector.Factory {}
}
