/*
 * Supplies AssignmentDao by taking a TornetraDatabase from the provider and passing it to
 * DatabaseModule.provideAssignmentDao. The factory stores no database or DAO, and
 * checkNotNullFromProvides throws if the module returns null.
 */
package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.AssignmentDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideAssignmentDaoFactory implements Factory<AssignmentDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvideAssignmentDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideAssignmentDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvideAssignmentDaoFactory(module, provider);
	}

	public static AssignmentDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.provideAssignmentDao(provider));
	}

	/**
	 * The provider is asked for the database on each call, so whether calls share one database
	 * depends on that provider.
	 */
	@Override public AssignmentDao get() {
		return provideInstance(module, provider.get());
	}
}
