package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.GradeDao;
import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields GradeDao from DatabaseModule using the database supplied by the provider.
 */
public final class ProvideGradeDaoFactory implements c_2<GradeDao> {
	public final DatabaseModule module;

	public final g_2<TornetraDatabase> provider;

	public ProvideGradeDaoFactory(DatabaseModule module, g_2<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideGradeDaoFactory create(DatabaseModule module, g_2<TornetraDatabase> provider) {
		return new ProvideGradeDaoFactory(module, provider);
	}

	public static GradeDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return f_2.d(module.provideGradeDao(provider));
	}

	/**
	 * The provider is queried on every call, and this class keeps no DAO between calls.
	 */
	@Override public GradeDao get() {
		return provideInstance(module, provider.get());
	}
}
