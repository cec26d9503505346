/*
 * Each get() resolves a Context and calls provideDatabase, which runs
 * Room.databaseBuilder(...).build(). Because this factory keeps no database, every call yields a
 * new TornetraDatabase under the same "el_jur_db" name unless the binding is scoped elsewhere.
 */
package app.di3;

import android.content.Context;

import com.tornetra.data.database.TornetraDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields TornetraDatabase by passing the provided Context to DatabaseModule.provideDatabase.
 */
public final class ProvideDatabaseFactory implements Factory<TornetraDatabase> {
  public final DatabaseModule module;

  public final Provider<Context> provider;

  public ProvideDatabaseFactory(DatabaseModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideDatabaseFactory create(DatabaseModule module, Provider<Context> provider) {
    return new ProvideDatabaseFactory(module, provider);
  }

  /**
   * A null from provideDatabase is turned into an exception by checkNotNullFromProvides.
   */
  public static TornetraDatabase provideInstance(DatabaseModule module, Context provider) {
    return Preconditions.checkNotNullFromProvides(module.provideDatabase(provider));
  }

  @Override
  public TornetraDatabase get() {
    return provideInstance(module, provider.get());
  }
}
