package app.di3;

import qd.c_2;
import qd.f_2;
import qd.g_2;
import remote.DataSource;
import rf.a_2;
import ze.x_2;

/**
 * Builds DataSource through AppComponent.dataSource from an x_2 and an a_2.
 */
public final class ProvideDataSourceFactory implements c_2<DataSource> {
	public final AppComponent component;

	public final g_2<x_2> firstProvider;

	public final g_2<a_2> secondProvider;

	public ProvideDataSourceFactory(
			AppComponent component,
			g_2<x_2> firstProvider,
			g_2<a_2> secondProvider
	) {
		this.component = component;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ProvideDataSourceFactory create(
			AppComponent component,
			g_2<x_2> firstProvider,
			g_2<a_2> secondProvider
	) {
		return new ProvideDataSourceFactory(component, firstProvider, secondProvider);
	}

	public static DataSource provideInstance(
			AppComponent component,
			x_2 firstProvider,
			a_2 secondProvider
	) {
		return f_2.d(component.dataSource(firstProvider, secondProvider));
	}

	/**
	 * Each call queries both providers afresh, left to right, and keeps no result.
	 */
	@Override public DataSource get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get());
	}
}
