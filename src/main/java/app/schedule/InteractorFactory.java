package app.schedule;

import app.api.CoreAppApi;
import app.db.UserGroupDao;
import app.mapper.GroupMapper;
import qd.c_2;
import qd.g_2;

/**
 * Builds a new UserGroupRepository on every get(), taking each dependency from its provider at
 * that moment; nothing is cached here.
 */
public final class InteractorFactory implements c_2 {
   public final g_2 apiProvider;
   public final g_2 userGroupDaoProvider;
   public final g_2 mapperGroupProvider;

   public InteractorFactory(g_2 apiProvider, g_2 userGroupDaoProvider, g_2 mapperGroupProvider) {
      this.apiProvider = apiProvider;
      this.userGroupDaoProvider = userGroupDaoProvider;
      this.mapperGroupProvider = mapperGroupProvider;
   }

   public static InteractorFactory create(g_2 apiProvider, g_2 userGroupDaoProvider, g_2 mapperGroupProvider) {
      return new InteractorFactory(apiProvider, userGroupDaoProvider, mapperGroupProvider);
   }

   /**
    * Builds the repository straight from resolved dependencies, without going through the
    * providers.
    */
   public static UserGroupRepository newInstance(CoreAppApi api, UserGroupDao userGroupDao, GroupMapper groupMapper) {
      return new UserGroupRepository(api, userGroupDao, groupMapper);
   }

   @Override
   public UserGroupRepository get() {
      return newInstance((CoreAppApi)this.apiProvider.get(), (UserGroupDao)this.userGroupDaoProvider.get(), (GroupMapper)this.mapperGroupProvider.get());
   }
}
