package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.SubjectDao;
import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields SubjectDao by asking DatabaseModule for it on the database from the provider.
 */
public final class ProvideSubjectDaoFactory implements c_2<SubjectDao> {
	public final DatabaseModule module;

	public final g_2<TornetraDatabase> provider;

	public ProvideSubjectDaoFactory(DatabaseModule module, g_2<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideSubjectDaoFactory create(DatabaseModule module, g_2<TornetraDatabase> provider) {
		return new ProvideSubjectDaoFactory(module, provider);
	}

	public static SubjectDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return f_2.d(module.provideSubjectDao(provider));
	}

	/**
	 * The database is fetched from the provider on every call, and no DAO is cached here.
	 */
	@Override public SubjectDao get() {
		return provideInstance(module, provider.get());
	}
}
