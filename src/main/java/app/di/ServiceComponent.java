package app.di;

import dagger.android.AndroidInjector;

/**
 * An AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
public interface ServiceComponent extends AndroidInjector {
    public static interface ServiceComponentBuilder extends AndroidInjector.Factory {}
}
