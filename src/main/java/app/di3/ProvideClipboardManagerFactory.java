/*
 * Supplies the ClipboardManager by handing the provided Context to
 * SystemServiceModule.provideClipboardManager. The only state is the module and the provider, so
 * every get() resolves a Context and queries the module afresh. A null from the module makes
 * checkNotNullFromProvides throw.
 */
package app.di3;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
	public final SystemServiceModule module;

	public final Provider<Context> provider;

	public ProvideClipboardManagerFactory(SystemServiceModule module, Provider<Context> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideClipboardManagerFactory create(
			SystemServiceModule module,
			Provider<Context> provider
	) {
		return new ProvideClipboardManagerFactory(module, provider);
	}

	public static ClipboardManager provideInstance(SystemServiceModule module, Context provider) {
		return Preconditions.checkNotNullFromProvides(module.provideClipboardManager(provider));
	}

	@Override public ClipboardManager get() {
		return provideInstance(module, provider.get());
	}
}
