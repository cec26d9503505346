package app.di3;

import app.infra.ClearableCookieJar;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.infra.PrefStore;

/**
 * Builds ClearableCookieJar through AppComponent.cookieJar from a PrefStore. Session also takes a PrefStore.
 */
public final class ProvideCookieJarFactory implements Factory<ClearableCookieJar> {
	public final AppComponent component;

	public final Provider<PrefStore> firstProvider;

	public ProvideCookieJarFactory(AppComponent component, Provider<PrefStore> firstProvider) {
		this.component = component;
		this.firstProvider = firstProvider;
	}

	public static ProvideCookieJarFactory create(AppComponent component, Provider<PrefStore> firstProvider) {
		return new ProvideCookieJarFactory(component, firstProvider);
	}

	public static ClearableCookieJar provideInstance(AppComponent component, PrefStore firstProvider) {
		return Preconditions.checkNotNullFromProvides(component.cookieJar(firstProvider));
	}

	/**
	 * The PrefStore provider is queried on every call, and the jar is not cached in this class.
	 */
	@Override public ClearableCookieJar get() {
		return provideInstance(component, firstProvider.get());
	}
}
