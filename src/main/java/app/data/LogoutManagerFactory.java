/*
 * Builds LogoutManager for Dagger from four providers of its dependencies. The constructor and
 * create only store the providers. get takes one value from each provider, casts it to its
 * parameter type and hands them to newInstance, which constructs a new LogoutManager on every
 * call. newInstance can also build one from instances the caller already has.
 */
package app.data;

import app.data.ConfigGateway;
import app.infra.ClearableCookieJar;
import app.user.CrashlyticsUserInfoLogger;
import app.user.DataCleaner;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogoutManagerFactory implements Factory {
   public final Provider dataCleanerProvider;
   public final Provider tokenManagerProvider;
   public final Provider crashlyticUserInfoLoggerProvider;
   /**
    * The providers are raw, so only the casts in get tie each one to its type; a mismatched
    * binding fails there with ClassCastException.
    */
   public final Provider persistentCookieManagerProvider;

   public LogoutManagerFactory(Provider dataCleanerProvider, Provider tokenManagerProvider, Provider crashlyticUserInfoLoggerProvider, Provider persistentCookieManagerProvider) {
      this.dataCleanerProvider = dataCleanerProvider;
      this.tokenManagerProvider = tokenManagerProvider;
      this.crashlyticUserInfoLoggerProvider = crashlyticUserInfoLoggerProvider;
      this.persistentCookieManagerProvider = persistentCookieManagerProvider;
   }

   public static LogoutManagerFactory create(Provider dataCleanerProvider, Provider tokenManagerProvider, Provider crashlyticUserInfoLoggerProvider, Provider persistentCookieManagerProvider) {
      return new LogoutManagerFactory(dataCleanerProvider, tokenManagerProvider, crashlyticUserInfoLoggerProvider, persistentCookieManagerProvider);
   }

   public static LogoutManager newInstance(DataCleaner dataCleaner, ConfigGateway tokenManager, CrashlyticsUserInfoLogger crashlyticUserInfoLogger, ClearableCookieJar persistentCookieManager) {
      return new LogoutManager(dataCleaner, tokenManager, crashlyticUserInfoLogger, persistentCookieManager);
   }

   @Override
   public LogoutManager get() {
      // Argument order must match the LogoutManager constructor: cleaner, gateway, logger, then
      // cookie jar.
      return newInstance((DataCleaner)this.dataCleanerProvider.get(), (ConfigGateway)this.tokenManagerProvider.get(), (CrashlyticsUserInfoLogger)this.crashlyticUserInfoLoggerProvider.get(), (ClearableCookieJar)this.persistentCookieManagerProvider.get());
   }
}
