/*
 * Dagger factory for PeriodRepository: it holds providers for the API, DAO and mapper and builds a
 * repository from them, while the static methods allow creation without a factory instance.
 */
package app.data;

import app.api.CoreAppApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dao.PeriodDao;

import mapper.PeriodMapper;

public final class PeriodRepositoryProvider implements Factory {

    public final Provider apiProvider;
    public final Provider daoProvider;
    public final Provider mapperProvider;

    public PeriodRepositoryProvider(Provider apiProvider, Provider daoProvider, Provider mapperProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.mapperProvider = mapperProvider;
    }

    public static PeriodRepositoryProvider create(Provider apiProvider, Provider daoProvider, Provider mapperProvider) {
        return new PeriodRepositoryProvider(apiProvider, daoProvider, mapperProvider);
    }

    public static PeriodRepository createPeriodRepository(CoreAppApi api, PeriodDao periodDao, PeriodMapper periodMapper) {
        return new PeriodRepository(api, periodDao, periodMapper);
    }

    @Override
    public PeriodRepository get() {
        // Each call pulls values from all three providers and constructs a new PeriodRepository.
        // Nothing is cached here, so any sharing depends on the providers.
        return createPeriodRepository((CoreAppApi) this.apiProvider.get(), (PeriodDao) this.daoProvider.get(), (PeriodMapper) this.mapperProvider.get());
    }
}
