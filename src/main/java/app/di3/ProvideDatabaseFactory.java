package app.di3;

import android.content.Context;

import com.tornetra.data.database.TornetraDatabase;

import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields TornetraDatabase by passing the provided Context to DatabaseModule.provideDatabase.
 */
public final class ProvideDatabaseFactory implements c_2<TornetraDatabase> {
  public final DatabaseModule module;

  public final g_2<Context> provider;

  public ProvideDatabaseFactory(DatabaseModule module, g_2<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideDatabaseFactory create(DatabaseModule module, g_2<Context> provider) {
    return new ProvideDatabaseFactory(module, provider);
  }

  public static TornetraDatabase provideInstance(DatabaseModule module, Context provider) {
    return f_2.d(module.provideDatabase(provider));
  }

  /**
   * Each call fetches the Context and runs provideDatabase again. This class does not cache the
   * database.
   */
  @Override
  public TornetraDatabase get() {
    return provideInstance(module, provider.get());
  }
}
