package app.di3;

import qd.c_2;
import qd.f_2;
import qd.g_2;
import remote.MessageDataSource;
import rf.a_2;
import ze.x_2;

/**
 * Builds MessageDataSource through AppComponent.messageDataSource from an x_2 and an a_2.
 */
public final class ProvideMessageDataSourceFactory implements c_2<MessageDataSource> {
	public final AppComponent component;

	public final g_2<x_2> firstProvider;

	public final g_2<a_2> secondProvider;

	public ProvideMessageDataSourceFactory(
			AppComponent component,
			g_2<x_2> firstProvider,
			g_2<a_2> secondProvider
	) {
		this.component = component;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ProvideMessageDataSourceFactory create(
			AppComponent component,
			g_2<x_2> firstProvider,
			g_2<a_2> secondProvider
	) {
		return new ProvideMessageDataSourceFactory(component, firstProvider, secondProvider);
	}

	public static MessageDataSource provideInstance(
			AppComponent component,
			x_2 firstProvider,
			a_2 secondProvider
	) {
		return f_2.d(component.messageDataSource(firstProvider, secondProvider));
	}

	/**
	 * Both providers are resolved on every call, first then second, and the result is not cached
	 * in this class.
	 */
	@Override public MessageDataSource get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get());
	}
}
