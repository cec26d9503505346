/*
 * Supplies StudentDao by passing the TornetraDatabase from the provider to
 * DatabaseModule.provideStudentDao. Neither value is kept, and checkNotNullFromProvides throws if
 * the module returns null.
 */
package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.StudentDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideStudentDaoFactory implements Factory<StudentDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvideStudentDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideStudentDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvideStudentDaoFactory(module, provider);
	}

	public static StudentDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.provideStudentDao(provider));
	}

	@Override public StudentDao get() {
		// Each call resolves the database through the provider again.
		return provideInstance(module, provider.get());
	}
}
