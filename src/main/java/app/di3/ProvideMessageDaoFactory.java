package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.MessageDao;
import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields MessageDao by asking DatabaseModule for it on the database from the provider.
 */
public final class ProvideMessageDaoFactory implements c_2<MessageDao> {
	public final DatabaseModule module;

	public final g_2<TornetraDatabase> provider;

	public ProvideMessageDaoFactory(DatabaseModule module, g_2<TornetraDatabase> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static ProvideMessageDaoFactory create(DatabaseModule module, g_2<TornetraDatabase> provider) {
		return new ProvideMessageDaoFactory(module, provider);
	}

	public static MessageDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
		return f_2.d(module.provideMessageDao(provider));
	}

	/**
	 * The database is fetched from the provider on every call, and no DAO is cached here.
	 */
	@Override public MessageDao get() {
		return provideInstance(module, provider.get());
	}
}
