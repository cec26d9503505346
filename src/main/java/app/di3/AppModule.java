package app.di3;

import api.ApiService;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide services that need nothing to be built.
 */
@Module
public final class AppModule {

    @Provides
    public ApiService provideStubHelper() {
        return new ApiService();
    }
}
