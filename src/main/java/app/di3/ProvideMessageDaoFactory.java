/*
 * Supplies MessageDao by taking the TornetraDatabase from the provider and passing it to
 * DatabaseModule.provideMessageDao. This class keeps no database or DAO, and
 * checkNotNullFromProvides throws if the module hands back null.
 */
package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.MessageDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideMessageDaoFactory implements Factory<MessageDao> {
	public final DatabaseModule module;

	public final Provider<TornetraDatabase> provider;

	public ProvideMessageDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideMessageDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
		return new ProvideMessageDaoFactory(module, provider);
	}

	public static MessageDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return Preconditions.checkNotNullFromProvides(module.provideMessageDao(provider));
	}

	@Override public MessageDao get() {
		// The database provider is consulted on every call.
		return provideInstance(module, provider.get());
	}
}
