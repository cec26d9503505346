/*
 * A Dagger factory for PeriodLabelMapper. It holds a DateParser provider and builds a new mapper
 * on each get, passing in whatever instance the provider returns.
 */
package app.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dates.DateParser;

public final class PeriodLabelMapperProvider implements Factory<PeriodLabelMapper> {

    public final Provider<DateParser> dateParserProvider;

    public PeriodLabelMapperProvider(Provider<DateParser> dateParserProvider) {
        this.dateParserProvider = dateParserProvider;
    }

    public static PeriodLabelMapperProvider create(Provider<DateParser> provider) {
        return new PeriodLabelMapperProvider(provider);
    }

    /**
     * Builds the mapper directly from a given parser, without any provider.
     */
    public static PeriodLabelMapper newInstance(DateParser dateParser) {
        return new PeriodLabelMapper(dateParser);
    }

    @Override
    public PeriodLabelMapper get() {
        // Asks the provider once per get.
        return newInstance(dateParserProvider.get());
    }
}
