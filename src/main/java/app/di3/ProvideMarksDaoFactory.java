package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import db.MarksDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields MarksDao from DatabaseModule using the database supplied by the provider.
 */
public final class ProvideMarksDaoFactory implements Factory<MarksDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvideMarksDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideMarksDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvideMarksDaoFactory(module, provider);
	}

	public static MarksDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.provideMarksDao(provider));
	}

	/**
	 * The provider is queried on every call, and this class keeps no DAO between calls.
	 */
	@Override public MarksDao get() {
		return provideInstance(module, provider.get());
	}
}
