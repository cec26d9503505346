/*
 * A Dagger factory for FeedItemMapper. It keeps providers for TextUtils and DateParser, and each
 * get asks both for an instance and builds a new mapper. Every mapper it returns therefore has its
 * own lastSentText, starting from the seed value.
 */
package app.mapper;

import app.ui.TextUtils;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dates.DateParser;

public final class FeedItemMapperProvider implements Factory<FeedItemMapper> {

    public final Provider<TextUtils> textUtilsProvider;
    public final Provider<DateParser> dateParserProvider;

    public FeedItemMapperProvider(Provider<TextUtils> textUtilsProvider, Provider<DateParser> dateParserProvider) {
        this.textUtilsProvider = textUtilsProvider;
        this.dateParserProvider = dateParserProvider;
    }

    public static FeedItemMapperProvider create(Provider<TextUtils> provider, Provider<DateParser> provider2) {
        return new FeedItemMapperProvider(provider, provider2);
    }

    /**
     * Builds the mapper straight from the given dependencies, without going through any provider.
     */
    public static FeedItemMapper newInstance(TextUtils textUtils, DateParser dateParser) {
        return new FeedItemMapper(textUtils, dateParser);
    }

    @Override
    public FeedItemMapper get() {
        // One call to each provider per get; the cast narrows the TextUtils provider's result.
        return newInstance((TextUtils) textUtilsProvider.get(), dateParserProvider.get());
    }
}
