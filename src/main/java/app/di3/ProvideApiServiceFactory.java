package app.di3;

import api.ApiService;
import qd.c_2;
import qd.f_2;

/**
 * Builds ApiService from the module's provideStubHelper. This class holds no other state.
 */
public final class ProvideApiServiceFactory implements c_2<ApiService> {
	public final AppModule module;

	public ProvideApiServiceFactory(AppModule module) {
		this.module = module;
	}

	public static ProvideApiServiceFactory create(AppModule module) {
		return new ProvideApiServiceFactory(module);
	}

	/**
	 * Static so that callers holding only an AppModule can build the value without a factory
	 * instance.
	 */
	public static ApiService provideInstance(AppModule module) {
		return f_2.d(module.provideStubHelper());
	}

	@Override public ApiService get() {
		return provideInstance(module);
	}
}
