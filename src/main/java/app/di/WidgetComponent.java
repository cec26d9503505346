package app.di;

import dagger.android.AndroidInjector;

/**
 * Declares an AndroidInjector subtype with a nested AndroidInjector.Factory subtype; both are
 * empty.
 */
public interface WidgetComponent extends AndroidInjector {
    public static interface WidgetComponentBuilder extends AndroidInjector.Factory {}
}
