package app.di3;

import android.content.ClipboardManager;
import android.content.Context;

import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields ClipboardManager from SystemServiceModule using the Context supplied by the provider.
 */
public final class ProvideClipboardManagerFactory implements c_2<ClipboardManager> {
	public final SystemServiceModule module;

	public final g_2<Context> provider;

	public ProvideClipboardManagerFactory(SystemServiceModule module, g_2<Context> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideClipboardManagerFactory create(
			SystemServiceModule module,
			g_2<Context> provider
	) {
		return new ProvideClipboardManagerFactory(module, provider);
	}

	public static ClipboardManager provideInstance(SystemServiceModule module, Context provider) {
		return f_2.d(module.provideClipboardManager(provider));
	}

	/**
	 * The Context is fetched on every call, and the module is asked again each time, because this
	 * class caches nothing.
	 */
	@Override public ClipboardManager get() {
		return provideInstance(module, provider.get());
	}
}
