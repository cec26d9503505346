package app.di3;

import com.tornetra.data.database.TornetraDatabase;

import dao.TeacherDao;
import qd.c_2;
import qd.f_2;
import qd.g_2;

/**
 * Yields TeacherDao by asking DatabaseModule for it on the database from the provider.
 */
public final class ProvideTeacherDaoFactory implements c_2<TeacherDao> {
  public final DatabaseModule module;

  public final g_2<TornetraDatabase> provider;

  public ProvideTeacherDaoFactory(DatabaseModule module, g_2<TornetraDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideTeacherDaoFactory create(DatabaseModule module, g_2<TornetraDatabase> provider) {
    return new ProvideTeacherDaoFactory(module, provider);
  }

  public static TeacherDao provideInstance(DatabaseModule module, TornetraDatabase provider) {
    return f_2.d(module.provideTeacherDao(provider));
  }

  /**
   * The database is fetched from the provider on every call, and no DAO is cached here.
   */
  @Override
  public TeacherDao get() {
    return provideInstance(module, provider.get());
  }
}
