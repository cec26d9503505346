package app.di3;

import lf.a_2;
import qd.c_2;
import qd.f_2;

/**
 * Builds the a_2 value through AppComponent.diaryApi.
 */
public final class ProvideDiaryApiFactory implements c_2<a_2> {
	public final AppComponent component;

	public ProvideDiaryApiFactory(AppComponent component) {
		this.component = component;
	}

	public static ProvideDiaryApiFactory create(AppComponent component) {
		return new ProvideDiaryApiFactory(component);
	}

	public static a_2 provideInstance(AppComponent component) {
		return f_2.d(component.diaryApi());
	}

	/**
	 * The component is asked again on every call.
	 */
	@Override public a_2 get() {
		return provideInstance(component);
	}
}
