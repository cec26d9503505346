package app.di3;

import config.AppConfigProvider;
import qd.c_2;
import qd.f_2;
import qd.g_2;
import remote.StudentDataSource;
import session.Session;

/**
 * Builds StudentDataSource through AppComponent.studentDataSource from a Session and an
 * AppConfigProvider.
 */
public final class ProvideStudentDataSourceFactory implements c_2<StudentDataSource> {
	public final AppComponent component;

	public final g_2<Session> firstProvider;

	public final g_2<AppConfigProvider> secondProvider;

	public ProvideStudentDataSourceFactory(
			AppComponent component,
			g_2<Session> firstProvider,
			g_2<AppConfigProvider> secondProvider
	) {
		this.component = component;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ProvideStudentDataSourceFactory create(
			AppComponent component,
			g_2<Session> firstProvider,
			g_2<AppConfigProvider> secondProvider
	) {
		return new ProvideStudentDataSourceFactory(component, firstProvider, secondProvider);
	}

	public static StudentDataSource provideInstance(
			AppComponent component,
			Session firstProvider,
			AppConfigProvider secondProvider
	) {
		return f_2.d(component.studentDataSource(firstProvider, secondProvider));
	}

	/**
	 * Session is resolved before AppConfigProvider on every call. This class keeps neither the
	 * dependencies nor the result.
	 */
	@Override public StudentDataSource get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get());
	}
}
