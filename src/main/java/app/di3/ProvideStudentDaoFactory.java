package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.StudentDao;
import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields StudentDao by asking DatabaseModule for it on the database from the provider.
 */
public final class ProvideStudentDaoFactory implements c_2<StudentDao> {
	public final DatabaseModule module;

	public final g_2<TornetraDatabase> provider;

	public ProvideStudentDaoFactory(DatabaseModule module, g_2<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideStudentDaoFactory create(DatabaseModule module, g_2<TornetraDatabase> provider) {
		return new ProvideStudentDaoFactory(module, provider);
	}

	public static StudentDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return f_2.d(module.provideStudentDao(provider));
	}

	/**
	 * The database is fetched from the provider on every call, and no DAO is cached here.
	 */
	@Override public StudentDao get() {
		return provideInstance(module, provider.get());
	}
}
