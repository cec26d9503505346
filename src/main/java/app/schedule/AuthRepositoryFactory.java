package app.schedule;

import app.api.AuthApi;
import app.config.AppConfigProvider;
import app.data.ConfigGateway;
import app.session.Session;
import app.user.CrashlyticsUserInfoLogger;
import app.user.DataCleaner;
import qd.c_2;
import qd.g_2;

/**
 * Provider for AuthRepositoryImpl that builds a new instance on every get(); no instance is reused
 * here.
 */
public final class AuthRepositoryFactory implements c_2 {
   public final g_2 authApiProvider;
   public final g_2 sessionProvider;
   public final g_2 tokenManagerProvider;
   public final g_2 crashlyticUserInfoLoggerProvider;
   public final g_2 dataCleanerProvider;
   public final g_2 configProviderSource;

   public AuthRepositoryFactory(g_2 authApiProvider, g_2 sessionProvider, g_2 tokenManagerProvider, g_2 crashlyticUserInfoLoggerProvider, g_2 dataCleanerProvider, g_2 configProviderSource) {
      this.authApiProvider = authApiProvider;
      this.sessionProvider = sessionProvider;
      this.tokenManagerProvider = tokenManagerProvider;
      this.crashlyticUserInfoLoggerProvider = crashlyticUserInfoLoggerProvider;
      this.dataCleanerProvider = dataCleanerProvider;
      this.configProviderSource = configProviderSource;
   }

   /**
    * Same as calling the constructor directly.
    */
   public static AuthRepositoryFactory create(g_2 authApiProvider, g_2 sessionProvider, g_2 tokenManagerProvider, g_2 crashlyticUserInfoLoggerProvider, g_2 dataCleanerProvider, g_2 configProviderSource) {
      return new AuthRepositoryFactory(authApiProvider, sessionProvider, tokenManagerProvider, crashlyticUserInfoLoggerProvider, dataCleanerProvider, configProviderSource);
   }

   /**
    * Builds the repository from already resolved dependencies, bypassing the providers.
    */
   public static AuthRepositoryImpl newInstance(AuthApi authApi, Session userSession, ConfigGateway tokenManager, CrashlyticsUserInfoLogger crashlyticUserInfoLogger, DataCleaner dataCleaner, AppConfigProvider configProvider) {
      return new AuthRepositoryImpl(authApi, userSession, tokenManager, crashlyticUserInfoLogger, dataCleaner, configProvider);
   }

   @Override
   public AuthRepositoryImpl get() {
      // The casts are unchecked, so a provider wired in the wrong position fails here with
      // ClassCastException; the order must match the constructor.
      return newInstance((AuthApi)this.authApiProvider.get(), (Session)this.sessionProvider.get(), (ConfigGateway)this.tokenManagerProvider.get(), (CrashlyticsUserInfoLogger)this.crashlyticUserInfoLoggerProvider.get(), (DataCleaner)this.dataCleanerProvider.get(), (AppConfigProvider)this.configProviderSource.get());
   }
}
