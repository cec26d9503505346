/*
 * Supplies a BaseUrlInterceptor from AppComponent.baseUrlInterceptor.
 * ProvideAlternateBaseUrlInterceptorFactory yields the same type from alternateBaseUrlInterceptor,
 * so whichever factory is wired in decides the interceptor. No instance is kept here.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.interceptor.BaseUrlInterceptor;

public final class ProvideBaseUrlInterceptorFactory implements Factory<BaseUrlInterceptor> {
	public final AppComponent component;

	public ProvideBaseUrlInterceptorFactory(AppComponent component) {
		this.component = component;
	}

	public static ProvideBaseUrlInterceptorFactory create(AppComponent component) {
		return new ProvideBaseUrlInterceptorFactory(component);
	}

	public static BaseUrlInterceptor provideInstance(AppComponent component) {
		return Preconditions.checkNotNullFromProvides(component.baseUrlInterceptor());
	}

	@Override public BaseUrlInterceptor get() {
		return provideInstance(component);
	}
}
