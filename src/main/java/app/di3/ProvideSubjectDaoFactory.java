/*
 * Supplies SubjectDao by taking a TornetraDatabase from the provider and passing it to
 * DatabaseModule.provideSubjectDao. The factory stores no database or DAO, and a null from the
 * module makes checkNotNullFromProvides throw.
 */
package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.SubjectDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideSubjectDaoFactory implements Factory<SubjectDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvideSubjectDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideSubjectDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvideSubjectDaoFactory(module, provider);
	}

	public static SubjectDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.provideSubjectDao(provider));
	}

	@Override public SubjectDao get() {
		// Every call asks the provider for the database again.
		return provideInstance(module, provider.get());
	}
}
