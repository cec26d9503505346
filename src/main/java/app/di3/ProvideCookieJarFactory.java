package app.di3;

import app.infra.ClearableCookieJar;
import qd.c_2;
import qd.f_2;
import qd.g_2;
import v0.h_2;

/**
 * Builds ClearableCookieJar through AppComponent.cookieJar from an h_2. Session also takes an h_2.
 */
public final class ProvideCookieJarFactory implements c_2<ClearableCookieJar> {
	public final AppComponent component;

	public final g_2<h_2> firstProvider;

	public ProvideCookieJarFactory(AppComponent component, g_2<h_2> firstProvider) {
		this.component = component;
		this.firstProvider = firstProvider;
	}

	public static ProvideCookieJarFactory create(AppComponent component, g_2<h_2> firstProvider) {
		return new ProvideCookieJarFactory(component, firstProvider);
	}

	public static ClearableCookieJar provideInstance(AppComponent component, h_2 firstProvider) {
		return f_2.d(component.cookieJar(firstProvider));
	}

	/**
	 * The h_2 provider is queried on every call, and the jar is not cached in this class.
	 */
	@Override public ClearableCookieJar get() {
		return provideInstance(component, firstProvider.get());
	}
}
