package app.di3;

import dagger.android.AndroidInjector;

/**
 * Adds no members to AndroidInjector. Its Builder type exists only as a marker.
 */
public interface SubcomponentK extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
