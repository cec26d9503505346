package app.di3;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.session.Session;
import app.infra.PrefStore;

/**
 * Builds Session through AppComponent.session from a Gson and a PrefStore.
 */
public final class ProvideSessionFactory implements Factory<Session> {
	public final AppComponent component;

	public final Provider<Gson> firstProvider;

	public final Provider<PrefStore> secondProvider;

	public ProvideSessionFactory(
			AppComponent component,
			Provider<Gson> firstProvider,
			Provider<PrefStore> secondProvider
	) {
		this.component = component;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ProvideSessionFactory create(
			AppComponent component,
			Provider<Gson> firstProvider,
			Provider<PrefStore> secondProvider
	) {
		return new ProvideSessionFactory(component, firstProvider, secondProvider);
	}

	public static Session provideInstance(
			AppComponent component,
			Gson firstProvider,
			PrefStore secondProvider
	) {
		return Preconditions.checkNotNullFromProvides(component.session(firstProvider, secondProvider));
	}

	/**
	 * The Gson provider is resolved before the PrefStore provider on every call, and nothing is cached
	 * here.
	 */
	@Override public Session get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get());
	}
}
