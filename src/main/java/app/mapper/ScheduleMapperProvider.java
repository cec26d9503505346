package app.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dates.DateParser;
import repository.ResourceRepository;

/**
 * Dagger factory. Each get() resolves both providers and builds a new ScheduleMapper.
 */
public final class ScheduleMapperProvider implements Factory<ScheduleMapper> {

    public final Provider<DateParser> dateParserProvider;
    public final Provider<ResourceRepository> resourceRepositoryProvider;

    public ScheduleMapperProvider(Provider<DateParser> dateParserProvider, Provider<ResourceRepository> resourceRepositoryProvider) {
        this.dateParserProvider = dateParserProvider;
        this.resourceRepositoryProvider = resourceRepositoryProvider;
    }

    public static ScheduleMapperProvider create(Provider<DateParser> provider, Provider<ResourceRepository> provider2) {
        return new ScheduleMapperProvider(provider, provider2);
    }

    public static ScheduleMapper newInstance(DateParser dateParser, ResourceRepository resourceRepository) {
        return new ScheduleMapper(dateParser, resourceRepository);
    }

    @Override
    public ScheduleMapper get() {
        return newInstance(dateParserProvider.get(), (ResourceRepository) resourceRepositoryProvider.get());
    }
}
