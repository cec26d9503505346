/*
 * Dagger factory that builds a new ErrorParser around the Gson instance from gsonProvider on every
 * get call; provideErrorParser does the same construction with a Gson supplied directly.
 */
package app.error;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorParserProvider implements Factory<ErrorParser> {

    public final Provider gsonProvider;

    public ErrorParserProvider(Provider gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static ErrorParserProvider create(Provider gsonProvider) {
        return new ErrorParserProvider(gsonProvider);
    }

    public static ErrorParser provideErrorParser(Gson gson) {
        return new ErrorParser(gson);
    }

    @Override
    public ErrorParser get() {
        return provideErrorParser((Gson)gsonProvider.get());
    }
}
