package app.di3;

import pc.d_2;
import qd.c_2;
import qd.f_2;
import qd.g_2;
import session.Session;
import v0.h_2;

/**
 * Builds Session through AppComponent.session from a d_2 and an h_2.
 */
public final class ProvideSessionFactory implements c_2<Session> {
	public final AppComponent component;

	public final g_2<d_2> firstProvider;

	public final g_2<h_2> secondProvider;

	public ProvideSessionFactory(
			AppComponent component,
			g_2<d_2> firstProvider,
			g_2<h_2> secondProvider
	) {
		this.component = component;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ProvideSessionFactory create(
			AppComponent component,
			g_2<d_2> firstProvider,
			g_2<h_2> secondProvider
	) {
		return new ProvideSessionFactory(component, firstProvider, secondProvider);
	}

	public static Session provideInstance(
			AppComponent component,
			d_2 firstProvider,
			h_2 secondProvider
	) {
		return f_2.d(component.session(firstProvider, secondProvider));
	}

	/**
	 * The d_2 provider is resolved before the h_2 provider on every call, and nothing is cached
	 * here.
	 */
	@Override public Session get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get());
	}
}
