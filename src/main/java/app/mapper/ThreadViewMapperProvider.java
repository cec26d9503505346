/*
 * A Dagger factory for ThreadViewMapper. It holds providers for UserViewMapper and FileViewMapper,
 * and each get builds a new mapper from one instance of each.
 */
package app.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThreadViewMapperProvider implements Factory<ThreadViewMapper> {

    public final Provider<UserViewMapper> userViewMapperProvider;
    public final Provider<FileViewMapper> fileViewMapperProvider;

    public ThreadViewMapperProvider(Provider<UserViewMapper> userViewMapperProvider, Provider<FileViewMapper> fileViewMapperProvider) {
        this.userViewMapperProvider = userViewMapperProvider;
        this.fileViewMapperProvider = fileViewMapperProvider;
    }

    /**
     * Only wraps the two providers; nothing is requested from them until get is called.
     */
    public static ThreadViewMapperProvider create(Provider<UserViewMapper> userViewMapperProvider, Provider<FileViewMapper> fileViewMapperProvider) {
        return new ThreadViewMapperProvider(userViewMapperProvider, fileViewMapperProvider);
    }

    /**
     * Builds the mapper directly from the given mappers, without any provider.
     */
    public static ThreadViewMapper newInstance(UserViewMapper userViewMapper, FileViewMapper fileViewMapper) {
        return new ThreadViewMapper(userViewMapper, fileViewMapper);
    }

    @Override
    public ThreadViewMapper get() {
        // The casts narrow each provider's result to the type the constructor expects.
        return newInstance((UserViewMapper) userViewMapperProvider.get(), (FileViewMapper) fileViewMapperProvider.get());
    }
}
