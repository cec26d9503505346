package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.PeriodDao;
import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields PeriodDao from DatabaseModule using the database supplied by the provider.
 */
public final class ProvidePeriodDaoFactory implements c_2<PeriodDao> {
	public final DatabaseModule module;

	public final g_2<TornetraDatabase> provider;

	public ProvidePeriodDaoFactory(DatabaseModule module, g_2<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvidePeriodDaoFactory create(DatabaseModule module, g_2<TornetraDatabase> provider) {
		return new ProvidePeriodDaoFactory(module, provider);
	}

	public static PeriodDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return f_2.d(module.providePeriodDao(provider));
	}

	/**
	 * The provider is queried on every call, and this class keeps no DAO between calls.
	 */
	@Override public PeriodDao get() {
		return provideInstance(module, provider.get());
	}
}
