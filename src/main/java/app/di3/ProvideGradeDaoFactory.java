/*
 * Supplies GradeDao by fetching TornetraDatabase from the provider and calling
 * DatabaseModule.provideGradeDao with it. Nothing is cached, so each get() repeats both steps.
 * checkNotNullFromProvides throws when the module returns null.
 */
package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.GradeDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideGradeDaoFactory implements Factory<GradeDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvideGradeDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideGradeDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvideGradeDaoFactory(module, provider);
	}

	public static GradeDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.provideGradeDao(provider));
	}

	@Override public GradeDao get() {
		return provideInstance(module, provider.get());
	}
}
