/*
 * Supplies an HttpLoggingInterceptor from AppComponent.diaryApi, which takes no inputs. This is
 * the same type that ProvideDiaryRepositoryFactory takes as its first dependency. No instance is
 * kept, and a null result makes checkNotNullFromProvides throw.
 */
package app.di3;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the HttpLoggingInterceptor through AppComponent.diaryApi.
 */
public final class ProvideDiaryApiFactory implements Factory<HttpLoggingInterceptor> {
	public final AppComponent component;

	public ProvideDiaryApiFactory(AppComponent component) {
		this.component = component;
	}

	public static ProvideDiaryApiFactory create(AppComponent component) {
		return new ProvideDiaryApiFactory(component);
	}

	public static HttpLoggingInterceptor provideInstance(AppComponent component) {
		return Preconditions.checkNotNullFromProvides(component.diaryApi());
	}

	@Override public HttpLoggingInterceptor get() {
		return provideInstance(component);
	}
}
