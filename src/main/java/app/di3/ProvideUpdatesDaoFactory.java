package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import app.db.UpdatesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields UpdatesDao from DatabaseModule using the database supplied by the provider.
 */
public final class ProvideUpdatesDaoFactory implements Factory<UpdatesDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvideUpdatesDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideUpdatesDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvideUpdatesDaoFactory(module, provider);
	}

	public static UpdatesDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.provideUpdatesDao(provider));
	}

	/**
	 * The provider is queried on every call, and this class keeps no DAO between calls.
	 */
	@Override public UpdatesDao get() {
		return provideInstance(module, provider.get());
	}
}
