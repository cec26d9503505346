/*
 * Supplies PeriodDao. get() obtains a TornetraDatabase from the provider and passes it to
 * DatabaseModule.providePeriodDao, which returns the database's periodDao(). The factory caches
 * neither value, and checkNotNullFromProvides throws on a null result.
 */
package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.PeriodDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidePeriodDaoFactory implements Factory<PeriodDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvidePeriodDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvidePeriodDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvidePeriodDaoFactory(module, provider);
	}

	public static PeriodDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.providePeriodDao(provider));
	}

	@Override public PeriodDao get() {
		// The provider is asked for the database anew each time.
		return provideInstance(module, provider.get());
	}
}
