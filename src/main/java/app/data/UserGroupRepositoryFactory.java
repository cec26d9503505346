/*
 * Builds a UserGroupRepository for the injection graph: it keeps the three providers as given, and
 * each get call asks each of them for a value, then passes the results to the repository's
 * constructor in the order API, DAO, mapper.
 */
package app.data;

import app.api.CoreAppApi;
import app.db.UserGroupDao;
import app.mapper.GroupMapper;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserGroupRepositoryFactory implements Factory {
   public final Provider apiProvider;
   public final Provider userGroupDaoProvider;
   public final Provider mapperGroupProvider;

   public UserGroupRepositoryFactory(Provider apiProvider, Provider userGroupDaoProvider, Provider mapperGroupProvider) {
      this.apiProvider = apiProvider;
      this.userGroupDaoProvider = userGroupDaoProvider;
      this.mapperGroupProvider = mapperGroupProvider;
   }

   public static UserGroupRepositoryFactory create(Provider apiProvider, Provider userGroupDaoProvider, Provider mapperGroupProvider) {
      return new UserGroupRepositoryFactory(apiProvider, userGroupDaoProvider, mapperGroupProvider);
   }

   public static UserGroupRepository newInstance(CoreAppApi api, UserGroupDao userGroupDao, GroupMapper groupMapper) {
      return new UserGroupRepository(api, userGroupDao, groupMapper);
   }

   @Override
   public UserGroupRepository get() {
      // The providers are raw types, so each value is cast here. A provider that yields the wrong
      // type fails on this line with ClassCastException, not when the factory is built.
      return newInstance((CoreAppApi)this.apiProvider.get(), (UserGroupDao)this.userGroupDaoProvider.get(), (GroupMapper)this.mapperGroupProvider.get());
   }
}
