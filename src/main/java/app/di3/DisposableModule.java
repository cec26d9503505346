package app.di3;

import io.reactivex.disposables.CompositeDisposable;

public final class DisposableModule {

	/**
	 * Each call constructs a new CompositeDisposable, so no instance is shared through this method.
	 */
	public final CompositeDisposable createDisposable() {
		return new CompositeDisposable();
	}
}
