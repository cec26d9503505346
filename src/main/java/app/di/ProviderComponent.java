package app.di;

import dagger.android.AndroidInjector;

/**
 * An AndroidInjector subtype with a nested AndroidInjector.Factory subtype and no members of its
 * own.
 */
public interface ProviderComponent extends AndroidInjector {
    public static interface ProviderComponentBuilder extends AndroidInjector.Factory {}
}
