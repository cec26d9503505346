package app.di3;

import qd.c_2;
import qd.f_2;
import remote.ScheduleDataSource;

/**
 * Builds ScheduleDataSource through AppComponent.scheduleDataSource, which takes no dependencies.
 */
public final class ProvideScheduleDataSourceFactory implements c_2<ScheduleDataSource> {
  public final AppComponent component;

  public ProvideScheduleDataSourceFactory(AppComponent component) {
    this.component = component;
  }

  public static ProvideScheduleDataSourceFactory create(AppComponent component) {
    return new ProvideScheduleDataSourceFactory(component);
  }

  public static ScheduleDataSource provideInstance(AppComponent component) {
    return f_2.d(component.scheduleDataSource());
  }

  /**
   * The component is asked again on every call, and this class keeps no instance.
   */
  @Override
  public ScheduleDataSource get() {
    return provideInstance(component);
  }
}
