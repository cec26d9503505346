package app.di3;

import io.reactivex.disposables.b_2;
import qd.c_2;
import qd.f_2;

/**
 * Hands out the b_2 built by DisposableModule.
 */
public final class ProvideDisposableFactory implements c_2<b_2> {
	public final DisposableModule module;

	public ProvideDisposableFactory(DisposableModule module) {
		this.module = module;
	}

	public static ProvideDisposableFactory create(DisposableModule module) {
		return new ProvideDisposableFactory(module);
	}

	public static b_2 provideInstance(DisposableModule module) {
		return f_2.d(module.createDisposable());
	}

	/**
	 * Every call goes back to createDisposable, which returns a new instance each time.
	 */
	@Override public b_2 get() {
		return provideInstance(module);
	}
}
