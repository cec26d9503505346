/*
 * Supplies HomeworkDao by passing a TornetraDatabase from the provider into
 * DatabaseModule.provideHomeworkDao, which reads the database's homeworkDao(). No result is
 * stored. A null return makes checkNotNullFromProvides throw rather than hand out null.
 */
package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.HomeworkDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideHomeworkDaoFactory implements Factory<HomeworkDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvideHomeworkDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideHomeworkDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvideHomeworkDaoFactory(module, provider);
	}

	public static HomeworkDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.provideHomeworkDao(provider));
	}

	@Override public HomeworkDao get() {
		// Which database the DAO belongs to depends on what the provider returns at this call.
		return provideInstance(module, provider.get());
	}
}
