/*
 * Each get() forwards to DisposableModule.createDisposable, which constructs a new
 * CompositeDisposable. Two requests through this factory therefore get separate instances unless
 * the binding is scoped outside it.
 */
package app.di3;

import io.reactivex.disposables.CompositeDisposable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the CompositeDisposable built by DisposableModule.
 */
public final class ProvideDisposableFactory implements Factory<CompositeDisposable> {
	public final DisposableModule module;

	public ProvideDisposableFactory(DisposableModule module) {
		this.module = module;
	}

	public static ProvideDisposableFactory create(DisposableModule module) {
		return new ProvideDisposableFactory(module);
	}

	public static CompositeDisposable provideInstance(DisposableModule module) {
		// createDisposable returns a newly constructed object, so this null check cannot fail
		// here.
		return Preconditions.checkNotNullFromProvides(module.createDisposable());
	}

	@Override public CompositeDisposable get() {
		return provideInstance(module);
	}
}
