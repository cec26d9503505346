package app.di3;

import io.reactivex.disposables.b_2;

public final class DisposableModule {

	/**
	 * Each call constructs a new b_2, so no instance is shared through this method.
	 */
	public final b_2 createDisposable() {
		return new b_2();
	}
}
