/*
 * Supplies DiaryDao by passing the provided TornetraDatabase to DatabaseModule.provideDiaryDao.
 * The factory holds only the module and the provider, so each get() fetches the database and the
 * DAO again. A null DAO makes checkNotNullFromProvides throw.
 */
package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.DiaryDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideDiaryDaoFactory implements Factory<DiaryDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvideDiaryDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideDiaryDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvideDiaryDaoFactory(module, provider);
	}

	public static DiaryDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.provideDiaryDao(provider));
	}

	@Override public DiaryDao get() {
		return provideInstance(module, provider.get());
	}
}
