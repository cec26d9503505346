package app.di3;

import qd.c_2;
import qd.f_2;
import qd.g_2;
import remote.CoreAppApi;
import rf.a_2;
import ze.x_2;

/**
 * Builds CoreAppApi through AppComponent.coreAppApi from an x_2 and an a_2 taken from the two
 * providers.
 */
public final class ProvideCoreAppApiFactory implements c_2<CoreAppApi> {
	public final AppComponent component;

	public final g_2<x_2> firstProvider;

	public final g_2<a_2> secondProvider;

	public ProvideCoreAppApiFactory(
			AppComponent component,
			g_2<x_2> firstProvider,
			g_2<a_2> secondProvider
	) {
		this.component = component;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ProvideCoreAppApiFactory create(
			AppComponent component,
			g_2<x_2> firstProvider,
			g_2<a_2> secondProvider
	) {
		return new ProvideCoreAppApiFactory(component, firstProvider, secondProvider);
	}

	public static CoreAppApi provideInstance(
			AppComponent component,
			x_2 firstProvider,
			a_2 secondProvider
	) {
		return f_2.d(component.coreAppApi(firstProvider, secondProvider));
	}

	/**
	 * Both providers are queried on every call, first before second, and nothing is cached in this
	 * class.
	 */
	@Override public CoreAppApi get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get());
	}
}
