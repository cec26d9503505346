package app.di;

import dagger.android.AndroidInjector;

/**
 * An AndroidInjector subtype and a nested AndroidInjector.Factory subtype, both without members.
 */
public interface ViewModelComponent extends AndroidInjector {
    public static interface ViewModelComponentBuilder extends AndroidInjector.Factory {}
}
