/*
 * get() resolves the OkHttpClient provider and then the GsonConverterFactory provider, and passes
 * the two values positionally to provideInstance. Nothing is retained between calls, so each get()
 * calls AppComponent.messageDataSource again with freshly resolved arguments.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import remote.MessageDataSource;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;

/**
 * Builds MessageDataSource through AppComponent.messageDataSource from an OkHttpClient and a GsonConverterFactory.
 */
public final class ProvideMessageDataSourceFactory implements Factory<MessageDataSource> {
	public final AppComponent component;

	public final Provider<OkHttpClient> firstProvider;

	public final Provider<GsonConverterFactory> secondProvider;

	public ProvideMessageDataSourceFactory(
			AppComponent component,
			Provider<OkHttpClient> firstProvider,
			Provider<GsonConverterFactory> secondProvider
	) {
		this.component = component;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ProvideMessageDataSourceFactory create(
			AppComponent component,
			Provider<OkHttpClient> firstProvider,
			Provider<GsonConverterFactory> secondProvider
	) {
		return new ProvideMessageDataSourceFactory(component, firstProvider, secondProvider);
	}

	public static MessageDataSource provideInstance(
			AppComponent component,
			OkHttpClient firstProvider,
			GsonConverterFactory secondProvider
	) {
		// If messageDataSource returns null, checkNotNullFromProvides throws a
		// NullPointerException, so callers of get() never receive a null data source. The argument
		// order matches the component method: client first, converter factory second.
		return Preconditions.checkNotNullFromProvides(component.messageDataSource(firstProvider, secondProvider));
	}

	@Override public MessageDataSource get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get());
	}
}
