/*
 * Builds UpdatesRepositoryImpl objects for the dependency graph. get() reads the API, the DAO and
 * the mapper from their providers and passes them to newInstance, which calls the constructor.
 * create() only wraps the three providers. The factory keeps no instance, so any reuse of one
 * repository has to come from a wrapper such as DoubleCheck around it.
 */
package app.data;

import app.api.CoreAppApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.db.UpdatesDao;

import app.mapper.UpdatesMapper;

/**
 * Dagger factory for UpdatesRepositoryImpl, from the updates DAO and mapper. Each get() reads all
 * three providers again and builds a new instance.
 */
public final class UpdatesRepositoryFactory implements Factory<UpdatesRepositoryImpl> {
    /**
     * The three providers are kept as given and read again on each get(), so their own scope
     * decides whether the dependencies are shared.
     */
    public final Provider<CoreAppApi> apiProvider;
    public final Provider<UpdatesDao> daoProvider;
    public final Provider<UpdatesMapper> mapperProvider;

    public UpdatesRepositoryFactory(Provider<CoreAppApi> apiProvider, Provider<UpdatesDao> daoProvider, Provider<UpdatesMapper> mapperProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public UpdatesRepositoryImpl get() {
        return newInstance((CoreAppApi) this.apiProvider.get(), (UpdatesDao) this.daoProvider.get(), (UpdatesMapper) this.mapperProvider.get());
    }

    public static UpdatesRepositoryFactory create(Provider<CoreAppApi> apiProvider, Provider<UpdatesDao> daoProvider, Provider<UpdatesMapper> mapperProvider) {
        return new UpdatesRepositoryFactory(apiProvider, daoProvider, mapperProvider);
    }

    public static UpdatesRepositoryImpl newInstance(CoreAppApi api, UpdatesDao dao, UpdatesMapper updatesMapper) {
        return new UpdatesRepositoryImpl(api, dao, updatesMapper);
    }
}
