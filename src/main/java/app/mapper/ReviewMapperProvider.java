/*
 * A Dagger factory for ReviewMapper. It holds providers for UserViewMapper and SubGroupMapper, and
 * each get pulls one instance from each to build a new ReviewMapper.
 */
package app.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReviewMapperProvider implements Factory<ReviewMapper> {

    public final Provider<UserViewMapper> userViewMapperProvider;
    public final Provider<SubGroupMapper> subGroupViewMapperProvider;

    public ReviewMapperProvider(Provider<UserViewMapper> userViewMapperProvider, Provider<SubGroupMapper> subGroupViewMapperProvider) {
        this.userViewMapperProvider = userViewMapperProvider;
        this.subGroupViewMapperProvider = subGroupViewMapperProvider;
    }

    public static ReviewMapperProvider create(Provider<UserViewMapper> provider, Provider<SubGroupMapper> provider2) {
        return new ReviewMapperProvider(provider, provider2);
    }

    /**
     * Builds the mapper directly from the two given mappers, without any provider.
     */
    public static ReviewMapper newInstance(UserViewMapper userViewMapper, SubGroupMapper subGroupMapper) {
        return new ReviewMapper(userViewMapper, subGroupMapper);
    }

    @Override
    public ReviewMapper get() {
        // The providers decide whether these dependencies are shared or new; this factory asks
        // each of them once per get.
        return newInstance(userViewMapperProvider.get(), subGroupViewMapperProvider.get());
    }
}
