/*
 * Supplies CourseDao. get() takes a TornetraDatabase from the provider and passes it to
 * DatabaseModule.provideCourseDao, which returns that database's courseDao(). The factory caches
 * neither the database nor the DAO, and a null from the module makes checkNotNullFromProvides
 * throw.
 */
package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.CourseDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideCourseDaoFactory implements Factory<CourseDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvideCourseDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideCourseDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvideCourseDaoFactory(module, provider);
	}

	public static CourseDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.provideCourseDao(provider));
	}

	/**
	 * The database is requested from the provider again on every call.
	 */
	@Override public CourseDao get() {
		return provideInstance(module, provider.get());
	}
}
