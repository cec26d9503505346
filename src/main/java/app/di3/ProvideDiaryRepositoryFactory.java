package app.di3;

import lf.a_2;
import qd.c_2;
import qd.f_2;
import qd.g_2;
import remote.BaseUrlInterceptor;
import remote.ScheduleDataSource;
import remote.StudentDataSource;
import remote.UserDataSource;
import ze.x_2;

/**
 * Builds the x_2 repository from five dependencies through AppComponent.diaryRepository.
 */
public final class ProvideDiaryRepositoryFactory implements c_2<x_2> {
	public final AppComponent component;

	public final g_2<a_2> firstProvider;

	public final g_2<ScheduleDataSource> secondProvider;

	public final g_2<StudentDataSource> thirdProvider;

	public final g_2<UserDataSource> fourthProvider;

	public final g_2<BaseUrlInterceptor> fifthProvider;

	public ProvideDiaryRepositoryFactory(
			AppComponent component,
			g_2<a_2> firstProvider,
			g_2<ScheduleDataSource> secondProvider,
			g_2<StudentDataSource> thirdProvider,
			g_2<UserDataSource> fourthProvider,
			g_2<BaseUrlInterceptor> fifthProvider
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
			g_2<a_2> firstProvider,
			g_2<ScheduleDataSource> secondProvider,
			g_2<StudentDataSource> thirdProvider,
			g_2<UserDataSource> fourthProvider,
			g_2<BaseUrlInterceptor> fifthProvider
	) {
		return new ProvideDiaryRepositoryFactory(component, firstProvider, secondProvider, thirdProvider,
				fourthProvider, fifthProvider
		);
	}

	/**
	 * Arguments reach diaryRepository in the order given here: a_2, ScheduleDataSource,
	 * StudentDataSource, UserDataSource, BaseUrlInterceptor. Two BaseUrlInterceptor bindings
	 * exist, so the fifth provider decides which one this repository gets.
	 */
	public static x_2 provideInstance(
			AppComponent component,
			a_2 firstProvider,
			ScheduleDataSource secondProvider,
			StudentDataSource thirdProvider,
			UserDataSource fourthProvider,
			BaseUrlInterceptor fifthProvider
	) {
		return f_2.d(
				component.diaryRepository(firstProvider, secondProvider, thirdProvider, fourthProvider,
						fifthProvider
				));
	}

	/**
	 * All five providers are queried on each call, left to right, and nothing is cached here.
	 */
	@Override public x_2 get() {
		return provideInstance(component, firstProvider.get(), secondProvider.get(), thirdProvider.get(),
				fourthProvider.get(), fifthProvider.get()
		);
	}
}
