package app.di;

import dagger.android.AndroidInjector;

/**
 * Declares an AndroidInjector subtype and a nested AndroidInjector.Factory subtype, both empty.
 */
public interface ReceiverComponent extends AndroidInjector {
    public static interface ReceiverComponentBuilder extends AndroidInjector.Factory {}
}
