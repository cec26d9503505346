package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.AssignmentDao;
import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields AssignmentDao by asking DatabaseModule for it on the database from the provider.
 */
public final class ProvideAssignmentDaoFactory implements c_2<AssignmentDao> {
	public final DatabaseModule module;

	public final g_2<TornetraDatabase> provider;

	public ProvideAssignmentDaoFactory(DatabaseModule module, g_2<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideAssignmentDaoFactory create(DatabaseModule module, g_2<TornetraDatabase> provider) {
		return new ProvideAssignmentDaoFactory(module, provider);
	}

	public static AssignmentDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return f_2.d(module.provideAssignmentDao(provider));
	}

	/**
	 * The database is fetched from the provider on every call, and no DAO is cached here.
	 */
	@Override public AssignmentDao get() {
		return provideInstance(module, provider.get());
	}
}
