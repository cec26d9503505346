/*
 * Supplies the OkHttpClient returned by AppComponent.diaryRepository, built from five providers.
 * Each get() resolves all five before the component is called, so any provider that builds its
 * value on request does so on every call. No client is cached in this class.
 */
package app.di3;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.interceptor.BaseUrlInterceptor;
import remote.ScheduleDataSource;
import remote.StudentDataSource;
import remote.UserDataSource;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient from five dependencies through AppComponent.diaryRepository.
 */
public final class ProvideDiaryRepositoryFactory implements Factory<OkHttpClient> {
	public final AppComponent component;

	public final Provider<HttpLoggingInterceptor> firstProvider;

	public final Provider<ScheduleDataSource> secondProvider;

	public final Provider<StudentDataSource> thirdProvider;

	public final Provider<UserDataSource> fourthProvider;

	public final Provider<BaseUrlInterceptor> fifthProvider;

	public ProvideDiaryRepositoryFactory(
			AppComponent component,
			Provider<HttpLoggingInterceptor> firstProvider,
			Provider<ScheduleDataSource> secondProvider,
			Provider<StudentDataSource> thirdProvider,
			Provider<UserDataSource> fourthProvider,
			Provider<BaseUrlInterceptor> fifthProvider
	) {
		this.component = component;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
		this.fourthProvider = fourthProvider;
		this.fifthProvider = fifthProvider;
	}

	public static ProvideDiaryRepositoryFactory create(
			AppComponent component,
			Provider<HttpLoggingInterceptor> firstProvider,
			Provider<ScheduleDataSource> secondProvider,
			Provider<StudentDataSource> thirdProvider,
			Provider<UserDataSource> fourthProvider,
			Provider<BaseUrlInterceptor> fifthProvider
	) {
		// create and the constructor take the providers in the same order as provideInstance's
		// parameters: logging interceptor, schedule source, student source, user source, base URL
		// interceptor.
		return new ProvideDiaryRepositoryFactory(component, firstProvider, secondProvider, thirdProvider,
				fourthProvider, fifthProvider
		);
	}

	/**
	 * Arguments reach diaryRepository in the order given here: HttpLoggingInterceptor, ScheduleDataSource,
	 * StudentDataSource, UserDataSource, BaseUrlInterceptor. Two BaseUrlInterceptor bindings
	 * exist, so the fifth provider decides which one this repository gets.
	 */
	public static OkHttpClient provideInstance(
			AppComponent component,
			HttpLoggingInterceptor firstProvider,
			ScheduleDataSource secondProvider,
			StudentDataSource thirdProvider,
			UserDataSource fourthProvider,
			BaseUrlInterceptor fifthProvider
	) {
		// checkNotNullFromProvides throws a NullPointerException if diaryRepository returns null.
		return Preconditions.checkNotNullFromProvides(
				component.diaryRepository(firstProvider, secondProvider, thirdProvider, fourthProvider,
						fifthProvider
				));
	}

	/**
	 * Java evaluates arguments left to right, so the providers are resolved first through fifth.
	 * If one throws, the later providers are not resolved and diaryRepository is never called.
	 */
	@Override public OkHttpClient get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get(), thirdProvider.get(),
				fourthProvider.get(), fifthProvider.get()
		);
	}
}
