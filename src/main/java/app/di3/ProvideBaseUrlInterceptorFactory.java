package app.di3;

import qd.c_2;
import qd.f_2;
import remote.BaseUrlInterceptor;

/**
 * One of two BaseUrlInterceptor factories. This one calls AppComponent.baseUrlInterceptor.
 */
public final class ProvideBaseUrlInterceptorFactory implements c_2<BaseUrlInterceptor> {
	public final AppComponent component;

	public ProvideBaseUrlInterceptorFactory(AppComponent component) {
		this.component = component;
	}

	public static ProvideBaseUrlInterceptorFactory create(AppComponent component) {
		return new ProvideBaseUrlInterceptorFactory(component);
	}

	public static BaseUrlInterceptor provideInstance(AppComponent component) {
		return f_2.d(component.baseUrlInterceptor());
	}

	/**
	 * The component is asked again on every call.
	 */
	@Override public BaseUrlInterceptor get() {
		return provideInstance(component);
	}
}
