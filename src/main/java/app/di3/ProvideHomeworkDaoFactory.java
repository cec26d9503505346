package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.HomeworkDao;
import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields HomeworkDao by asking DatabaseModule for it on the database from the provider.
 */
public final class ProvideHomeworkDaoFactory implements c_2<HomeworkDao> {
	public final DatabaseModule module;

	public final g_2<TornetraDatabase> provider;

	public ProvideHomeworkDaoFactory(DatabaseModule module, g_2<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideHomeworkDaoFactory create(DatabaseModule module, g_2<TornetraDatabase> provider) {
		return new ProvideHomeworkDaoFactory(module, provider);
	}

	public static HomeworkDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return f_2.d(module.provideHomeworkDao(provider));
	}

	/**
	 * The database is fetched from the provider on every call, and no DAO is cached here.
	 */
	@Override public HomeworkDao get() {
		return provideInstance(module, provider.get());
	}
}
