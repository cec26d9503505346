/*
 * Supplies a BaseUrlInterceptor from AppComponent.alternateBaseUrlInterceptor.
 * ProvideBaseUrlInterceptorFactory yields the same type from baseUrlInterceptor instead. get()
 * delegates to the static provideInstance, and a null result makes checkNotNullFromProvides throw.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.interceptor.BaseUrlInterceptor;

public final class ProvideAlternateBaseUrlInterceptorFactory implements Factory<BaseUrlInterceptor> {
	public final AppComponent component;

	public ProvideAlternateBaseUrlInterceptorFactory(AppComponent component) {
		this.component = component;
	}

	public static ProvideAlternateBaseUrlInterceptorFactory create(AppComponent component) {
		return new ProvideAlternateBaseUrlInterceptorFactory(component);
	}

	public static BaseUrlInterceptor provideInstance(AppComponent component) {
		return Preconditions.checkNotNullFromProvides(component.alternateBaseUrlInterceptor());
	}

	@Override public BaseUrlInterceptor get() {
		return provideInstance(component);
	}
}
