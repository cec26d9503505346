/*
 * Supplies ScheduleDao by handing the provided TornetraDatabase to
 * DatabaseModule.provideScheduleDao. Only the module and the provider are stored, so every get()
 * resolves the database again. checkNotNullFromProvides throws if the module returns null.
 */
package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.ScheduleDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideScheduleDaoFactory implements Factory<ScheduleDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvideScheduleDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideScheduleDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvideScheduleDaoFactory(module, provider);
	}

	public static ScheduleDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.provideScheduleDao(provider));
	}

	@Override public ScheduleDao get() {
		// Sharing one DAO across calls depends on the provider and the module, not on this class.
		return provideInstance(module, provider.get());
	}
}
