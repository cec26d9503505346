/*
 * Supplies ApiService by calling AppModule.provideStubHelper on every get(). provideInstance is
 * static, so it can be called without a factory instance, and it rejects a null result.
 */
package app.di3;

import api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApiServiceFactory implements Factory<ApiService> {
	public final AppModule module;

	public ProvideApiServiceFactory(AppModule module) {
		this.module = module;
	}

	public static ProvideApiServiceFactory create(AppModule module) {
		return new ProvideApiServiceFactory(module);
	}

	public static ApiService provideInstance(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.provideStubHelper());
	}

	@Override public ApiService get() {
		return provideInstance(module);
	}
}
