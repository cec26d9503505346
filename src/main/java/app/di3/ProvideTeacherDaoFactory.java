/*
 * Supplies TeacherDao by passing the provided TornetraDatabase to
 * DatabaseModule.provideTeacherDao. Only the module and the provider are held, so each get()
 * resolves the database and the DAO afresh. A null DAO makes checkNotNullFromProvides throw.
 */
package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.TeacherDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideTeacherDaoFactory implements Factory<TeacherDao> {
  public final DatabaseModule module;

  public final Provider<TornetraDatabase> provider;

  public ProvideTeacherDaoFactory(DatabaseModule module, Provider<TornetraDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideTeacherDaoFactory create(DatabaseModule module, Provider<TornetraDatabase> provider) {
    return new ProvideTeacherDaoFactory(module, provider);
  }

  public static TeacherDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
    return Preconditions.checkNotNullFromProvides(module.provideTeacherDao(provider));
  }

  @Override
  public TeacherDao get() {
    // Sharing of the database across calls depends on the provider passed in.
    return provideInstance(module, provider.get());
  }
}
