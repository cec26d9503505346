/*
 * A Dagger factory for SubGroupMapper. It holds one UserViewMapper provider and builds a new
 * mapper on each get.
 */
package app.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubGroupMapperProvider implements Factory<SubGroupMapper> {

    public final Provider<UserViewMapper> userViewMapperProvider;

    public SubGroupMapperProvider(Provider<UserViewMapper> userViewMapperProvider) {
        this.userViewMapperProvider = userViewMapperProvider;
    }

    public static SubGroupMapperProvider create(Provider<UserViewMapper> provider) {
        return new SubGroupMapperProvider(provider);
    }

    /**
     * Builds the mapper directly from the given UserViewMapper, without any provider.
     */
    public static SubGroupMapper newInstance(UserViewMapper userViewMapper) {
        return new SubGroupMapper(userViewMapper);
    }

    @Override
    public SubGroupMapper get() {
        // The provider is asked once per get.
        return newInstance(userViewMapperProvider.get());
    }
}
