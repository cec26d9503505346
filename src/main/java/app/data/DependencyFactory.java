/*
 * Dagger factory that assembles a ScheduleInteractor from three injected providers. create wraps
 * the providers. Each get call resolves all three and hands them to newInstance, which calls the
 * ScheduleInteractor constructor directly.
 */
package app.data;

import remote.DataSource;

import app.data.HostResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mapper.ScheduleEntityMapper;

public final class DependencyFactory implements Factory {

    public final Provider sourceProvider;
    public final Provider managerProvider;
    public final Provider mapperProvider;

    public DependencyFactory(Provider provider, Provider provider2, Provider provider3) {
        this.sourceProvider = provider;
        this.managerProvider = provider2;
        this.mapperProvider = provider3;
    }

    @Override
    public ScheduleInteractor get() {
        // Casts follow constructor order: the first provider is cast to HostResolver, the second
        // to DataSource and the third to ScheduleEntityMapper. A binding of another type fails
        // here with a ClassCastException, and each call builds a new interactor.
        return newInstance((HostResolver) this.sourceProvider.get(), (DataSource) this.managerProvider.get(), (ScheduleEntityMapper) this.mapperProvider.get());
    }

    public static DependencyFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new DependencyFactory(provider, provider2, provider3);
    }

    public static ScheduleInteractor newInstance(HostResolver hostResolver, DataSource dataSource, ScheduleEntityMapper scheduleEntityMapper) {
        return new ScheduleInteractor(hostResolver, dataSource, scheduleEntityMapper);
    }
}
