/*
 * Builds DiaryRepository instances for Dagger from three providers. create() wires the providers
 * into a factory, get() takes one value from each and hands them to newInstance, and newInstance
 * calls the constructor.
 */
package app.data;

import app.api.CoreAppApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dao.DiaryDao;

import mapper.DiaryMapper;

/**
 * Dagger factory for DiaryRepository. Each get() reads all three providers again and builds a new
 * repository. Whether those dependencies are shared depends on the providers.
 */
public final class DiaryRepositoryFactory implements Factory<DiaryRepository> {
    public final Provider<CoreAppApi> apiProvider;
    public final Provider<DiaryDao> daoProvider;
    public final Provider<DiaryMapper> mapperProvider;

    /**
     * Providers are stored without null checks, so a null provider fails only when get() is
     * called.
     */
    public DiaryRepositoryFactory(Provider<CoreAppApi> apiProvider, Provider<DiaryDao> daoProvider, Provider<DiaryMapper> mapperProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public DiaryRepository get() {
        // A provider that yields null makes the DiaryRepository constructor throw through its
        // checkNotNullParameter checks.
        return newInstance((CoreAppApi) this.apiProvider.get(), (DiaryDao) this.daoProvider.get(), (DiaryMapper) this.mapperProvider.get());
    }

    public static DiaryRepositoryFactory create(Provider<CoreAppApi> apiProvider, Provider<DiaryDao> daoProvider, Provider<DiaryMapper> mapperProvider) {
        return new DiaryRepositoryFactory(apiProvider, daoProvider, mapperProvider);
    }

    /**
     * Takes ready instances instead of providers, so it can build a repository without going
     * through get().
     */
    public static DiaryRepository newInstance(CoreAppApi api, DiaryDao dao, DiaryMapper diaryMapper) {
        return new DiaryRepository(api, dao, diaryMapper);
    }
}
