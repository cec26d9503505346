/*
 * get() resolves the OkHttpClient provider and then the GsonConverterFactory provider, and hands
 * both to provideInstance, which calls the component. No client, converter or data source is
 * stored, so every get() repeats the whole call chain.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import remote.DataSource;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;

/**
 * Builds DataSource through AppComponent.dataSource from an OkHttpClient and a GsonConverterFactory.
 */
public final class ProvideDataSourceFactory implements Factory<DataSource> {
	public final AppComponent component;

	public final Provider<OkHttpClient> firstProvider;

	public final Provider<GsonConverterFactory> secondProvider;

	public ProvideDataSourceFactory(
			AppComponent component,
			Provider<OkHttpClient> firstProvider,
			Provider<GsonConverterFactory> secondProvider
	) {
		this.component = component;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ProvideDataSourceFactory create(
			AppComponent component,
			Provider<OkHttpClient> firstProvider,
			Provider<GsonConverterFactory> secondProvider
	) {
		return new ProvideDataSourceFactory(component, firstProvider, secondProvider);
	}

	public static DataSource provideInstance(
			AppComponent component,
			OkHttpClient firstProvider,
			GsonConverterFactory secondProvider
	) {
		// The arguments keep their order here: client first, converter factory second. A null
		// result throws in checkNotNullFromProvides instead of reaching code that depends on
		// DataSource.
		return Preconditions.checkNotNullFromProvides(component.dataSource(firstProvider, secondProvider));
	}

	@Override public DataSource get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get());
	}
}
