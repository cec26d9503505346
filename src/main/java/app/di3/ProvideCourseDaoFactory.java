package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.CourseDao;
import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields CourseDao from DatabaseModule using the database supplied by the provider.
 */
public final class ProvideCourseDaoFactory implements c_2<CourseDao> {
	public final DatabaseModule module;

	public final g_2<TornetraDatabase> provider;

	public ProvideCourseDaoFactory(DatabaseModule module, g_2<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideCourseDaoFactory create(DatabaseModule module, g_2<TornetraDatabase> provider) {
		return new ProvideCourseDaoFactory(module, provider);
	}

	public static CourseDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return f_2.d(module.provideCourseDao(provider));
	}

	/**
	 * The provider is queried on every call, and this class keeps no DAO between calls.
	 */
	@Override public CourseDao get() {
		return provideInstance(module, provider.get());
	}
}
