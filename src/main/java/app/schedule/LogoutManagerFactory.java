package app.schedule;

import app.data.ConfigGateway;
import app.infra.ClearableCookieJar;
import app.user.CrashlyticsUserInfoLogger;
import app.user.DataCleaner;
import qd.c_2;
import qd.g_2;

/**
 * Provider for LogoutManager that builds a new manager on every get(); only the dependencies
 * themselves may be shared.
 */
public final class LogoutManagerFactory implements c_2 {
   public final g_2 dataCleanerProvider;
   public final g_2 tokenManagerProvider;
   public final g_2 crashlyticUserInfoLoggerProvider;
   public final g_2 persistentCookieManagerProvider;

   public LogoutManagerFactory(g_2 dataCleanerProvider, g_2 tokenManagerProvider, g_2 crashlyticUserInfoLoggerProvider, g_2 persistentCookieManagerProvider) {
      this.dataCleanerProvider = dataCleanerProvider;
      this.tokenManagerProvider = tokenManagerProvider;
      this.crashlyticUserInfoLoggerProvider = crashlyticUserInfoLoggerProvider;
      this.persistentCookieManagerProvider = persistentCookieManagerProvider;
   }

   public static LogoutManagerFactory create(g_2 dataCleanerProvider, g_2 tokenManagerProvider, g_2 crashlyticUserInfoLoggerProvider, g_2 persistentCookieManagerProvider) {
      return new LogoutManagerFactory(dataCleanerProvider, tokenManagerProvider, crashlyticUserInfoLoggerProvider, persistentCookieManagerProvider);
   }

   public static LogoutManager newInstance(DataCleaner dataCleaner, ConfigGateway tokenManager, CrashlyticsUserInfoLogger crashlyticUserInfoLogger, ClearableCookieJar persistentCookieManager) {
      return new LogoutManager(dataCleaner, tokenManager, crashlyticUserInfoLogger, persistentCookieManager);
   }

   @Override
   public LogoutManager get() {
      // The casts are unchecked. Providers must be supplied in this order (cleaner, token manager,
      // logger, cookie jar), or get() fails with ClassCastException.
      return newInstance((DataCleaner)this.dataCleanerProvider.get(), (ConfigGateway)this.tokenManagerProvider.get(), (CrashlyticsUserInfoLogger)this.crashlyticUserInfoLoggerProvider.get(), (ClearableCookieJar)this.persistentCookieManagerProvider.get());
   }
}
