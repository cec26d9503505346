/*
 * A Dagger factory for ScheduleMapper. It holds providers for DateParser and ResourceProvider and
 * builds a new mapper on each get, using one instance from each provider.
 */
package app.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dates.DateParser;
import app.domain.ResourceProvider;

public final class ScheduleMapperProvider implements Factory<ScheduleMapper> {

    public final Provider<DateParser> dateParserProvider;
    public final Provider<ResourceProvider> resourceRepositoryProvider;

    public ScheduleMapperProvider(Provider<DateParser> dateParserProvider, Provider<ResourceProvider> resourceRepositoryProvider) {
        this.dateParserProvider = dateParserProvider;
        this.resourceRepositoryProvider = resourceRepositoryProvider;
    }

    public static ScheduleMapperProvider create(Provider<DateParser> provider, Provider<ResourceProvider> provider2) {
        return new ScheduleMapperProvider(provider, provider2);
    }

    /**
     * Builds the mapper directly from the given parser and resource provider, without going
     * through any provider.
     */
    public static ScheduleMapper newInstance(DateParser dateParser, ResourceProvider resourceRepository) {
        return new ScheduleMapper(dateParser, resourceRepository);
    }

    @Override
    public ScheduleMapper get() {
        // Each provider is called once per get; the cast narrows the ResourceProvider provider's
        // result.
        return newInstance(dateParserProvider.get(), (ResourceProvider) resourceRepositoryProvider.get());
    }
}
