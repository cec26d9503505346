/*
 * Builds AuthRepositoryImpl for Dagger from six providers held in fields. create and the
 * constructor only store the providers. get takes one value from each provider, casts it to the
 * matching parameter type and passes them all to newInstance, which calls the repository
 * constructor. Each get call therefore constructs a new AuthRepositoryImpl.
 */
package app.data;

import app.api.AuthApi;
import app.config.AppConfigProvider;
import app.data.ConfigGateway;
import app.session.Session;
import app.user.CrashlyticsUserInfoLogger;
import app.user.DataCleaner;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthRepositoryFactory implements Factory {
   public final Provider authApiProvider;
   public final Provider sessionProvider;
   public final Provider tokenManagerProvider;
   public final Provider crashlyticUserInfoLoggerProvider;
   public final Provider dataCleanerProvider;
   /**
    * The Provider fields are raw, so only the casts in get tie each one to a type; a provider that
    * yields another type fails there with ClassCastException.
    */
   public final Provider configProviderSource;

   public AuthRepositoryFactory(Provider authApiProvider, Provider sessionProvider, Provider tokenManagerProvider, Provider crashlyticUserInfoLoggerProvider, Provider dataCleanerProvider, Provider configProviderSource) {
      this.authApiProvider = authApiProvider;
      this.sessionProvider = sessionProvider;
      this.tokenManagerProvider = tokenManagerProvider;
      this.crashlyticUserInfoLoggerProvider = crashlyticUserInfoLoggerProvider;
      this.dataCleanerProvider = dataCleanerProvider;
      this.configProviderSource = configProviderSource;
   }

   public static AuthRepositoryFactory create(Provider authApiProvider, Provider sessionProvider, Provider tokenManagerProvider, Provider crashlyticUserInfoLoggerProvider, Provider dataCleanerProvider, Provider configProviderSource) {
      return new AuthRepositoryFactory(authApiProvider, sessionProvider, tokenManagerProvider, crashlyticUserInfoLoggerProvider, dataCleanerProvider, configProviderSource);
   }

   public static AuthRepositoryImpl newInstance(AuthApi authApi, Session userSession, ConfigGateway tokenManager, CrashlyticsUserInfoLogger crashlyticUserInfoLogger, DataCleaner dataCleaner, AppConfigProvider configProvider) {
      return new AuthRepositoryImpl(authApi, userSession, tokenManager, crashlyticUserInfoLogger, dataCleaner, configProvider);
   }

   @Override
   public AuthRepositoryImpl get() {
      // Arguments go in constructor order: the value from tokenManagerProvider becomes the
      // ConfigGateway parameter, and the value from configProviderSource becomes the
      // AppConfigProvider.
      return newInstance((AuthApi)this.authApiProvider.get(), (Session)this.sessionProvider.get(), (ConfigGateway)this.tokenManagerProvider.get(), (CrashlyticsUserInfoLogger)this.crashlyticUserInfoLoggerProvider.get(), (DataCleaner)this.dataCleanerProvider.get(), (AppConfigProvider)this.configProviderSource.get());
   }
}
