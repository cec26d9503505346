/*
 * Supplies StudentDataSource by passing a Session and an AppConfigProvider to
 * AppComponent.studentDataSource. get() resolves the Session provider first and the config
 * provider second. Nothing produced is stored, so each call reaches the component again.
 */
package app.di3;

import app.config.AppConfigProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import remote.StudentDataSource;
import app.session.Session;

public final class ProvideStudentDataSourceFactory implements Factory<StudentDataSource> {
	public final AppComponent component;

	public final Provider<Session> firstProvider;

	public final Provider<AppConfigProvider> secondProvider;

	public ProvideStudentDataSourceFactory(
			AppComponent component,
			Provider<Session> firstProvider,
			Provider<AppConfigProvider> secondProvider
	) {
		this.component = component;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ProvideStudentDataSourceFactory create(
			AppComponent component,
			Provider<Session> firstProvider,
			Provider<AppConfigProvider> secondProvider
	) {
		return new ProvideStudentDataSourceFactory(component, firstProvider, secondProvider);
	}

	public static StudentDataSource provideInstance(
			AppComponent component,
			Session firstProvider,
			AppConfigProvider secondProvider
	) {
		// checkNotNullFromProvides throws a NullPointerException when studentDataSource returns
		// null, instead of passing null on to what depends on the data source.
		return Preconditions.checkNotNullFromProvides(component.studentDataSource(firstProvider, secondProvider));
	}

	@Override public StudentDataSource get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get());
	}
}
