package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.ScheduleDao;
import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields ScheduleDao by asking DatabaseModule for it on the database from the provider.
 */
public final class ProvideScheduleDaoFactory implements c_2<ScheduleDao> {
	public final DatabaseModule module;

	public final g_2<TornetraDatabase> provider;

	public ProvideScheduleDaoFactory(DatabaseModule module, g_2<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideScheduleDaoFactory create(DatabaseModule module, g_2<TornetraDatabase> provider) {
		return new ProvideScheduleDaoFactory(module, provider);
	}

	public static ScheduleDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return f_2.d(module.provideScheduleDao(provider));
	}

	/**
	 * The database is fetched from the provider on every call, and no DAO is cached here.
	 */
	@Override public ScheduleDao get() {
		return provideInstance(module, provider.get());
	}
}
