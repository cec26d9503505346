package app.di3;

import qd.c_2;
import qd.f_2;
import remote.BaseUrlInterceptor;

/**
 * The second BaseUrlInterceptor factory. It calls alternateBaseUrlInterceptor, so consumers choose
 * between the two by which factory they are given.
 */
public final class ProvideAlternateBaseUrlInterceptorFactory implements c_2<BaseUrlInterceptor> {
	public final AppComponent component;

	public ProvideAlternateBaseUrlInterceptorFactory(AppComponent component) {
		this.component = component;
	}

	public static ProvideAlternateBaseUrlInterceptorFactory create(AppComponent component) {
		return new ProvideAlternateBaseUrlInterceptorFactory(component);
	}

	public static BaseUrlInterceptor provideInstance(AppComponent component) {
		return f_2.d(component.alternateBaseUrlInterceptor());
	}

	/**
	 * The component is asked again on every call.
	 */
	@Override public BaseUrlInterceptor get() {
		return provideInstance(component);
	}
}
