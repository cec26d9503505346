/*
 * Supplies ScheduleDataSource from AppComponent.scheduleDataSource, which takes no arguments, so
 * this factory holds only the component and has no providers to resolve. get() delegates to the
 * static provideInstance, and a null result throws.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import remote.ScheduleDataSource;

public final class ProvideScheduleDataSourceFactory implements Factory<ScheduleDataSource> {
  public final AppComponent component;

  public ProvideScheduleDataSourceFactory(AppComponent component) {
    this.component = component;
  }

  public static ProvideScheduleDataSourceFactory create(AppComponent component) {
    return new ProvideScheduleDataSourceFactory(component);
  }

  public static ScheduleDataSource provideInstance(AppComponent component) {
    return Preconditions.checkNotNullFromProvides(component.scheduleDataSource());
  }

  @Override
  public ScheduleDataSource get() {
    return provideInstance(component);
  }
}
