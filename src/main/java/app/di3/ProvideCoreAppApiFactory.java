/*
 * Supplies CoreAppApi when get() is called. get() resolves the OkHttpClient provider before the
 * GsonConverterFactory provider and passes both, in that order, to provideInstance. Neither the
 * provider values nor the built API are kept here, so reuse across calls depends on the providers
 * and on AppComponent.coreAppApi.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.api.CoreAppApi;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;

/**
 * Builds CoreAppApi through AppComponent.coreAppApi from an OkHttpClient and a GsonConverterFactory taken from the two
 * providers.
 */
public final class ProvideCoreAppApiFactory implements Factory<CoreAppApi> {
	public final AppComponent component;

	public final Provider<OkHttpClient> firstProvider;

	public final Provider<GsonConverterFactory> secondProvider;

	public ProvideCoreAppApiFactory(
			AppComponent component,
			Provider<OkHttpClient> firstProvider,
			Provider<GsonConverterFactory> secondProvider
	) {
		this.component = component;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ProvideCoreAppApiFactory create(
			AppComponent component,
			Provider<OkHttpClient> firstProvider,
			Provider<GsonConverterFactory> secondProvider
	) {
		return new ProvideCoreAppApiFactory(component, firstProvider, secondProvider);
	}

	public static CoreAppApi provideInstance(
			AppComponent component,
			OkHttpClient firstProvider,
			GsonConverterFactory secondProvider
	) {
		// checkNotNullFromProvides throws a NullPointerException if coreAppApi returns null, so
		// callers of get() never receive a null CoreAppApi.
		return Preconditions.checkNotNullFromProvides(component.coreAppApi(firstProvider, secondProvider));
	}

	@Override public CoreAppApi get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get());
	}
}
