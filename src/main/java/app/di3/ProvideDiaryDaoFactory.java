package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.DiaryDao;
import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields DiaryDao from DatabaseModule using the database supplied by the provider.
 */
public final class ProvideDiaryDaoFactory implements c_2<DiaryDao> {
	public final DatabaseModule module;

	public final g_2<TornetraDatabase> provider;

	public ProvideDiaryDaoFactory(DatabaseModule module, g_2<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideDiaryDaoFactory create(DatabaseModule module, g_2<TornetraDatabase> provider) {
		return new ProvideDiaryDaoFactory(module, provider);
	}

	public static DiaryDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return f_2.d(module.provideDiaryDao(provider));
	}

	/**
	 * The provider is queried on every call, and this class keeps no DAO between calls.
	 */
	@Override public DiaryDao get() {
		return provideInstance(module, provider.get());
	}
}
