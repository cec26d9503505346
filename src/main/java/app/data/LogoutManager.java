/*
 * Logs the user out as one Completable. It runs a ConfigGateway load whose errors are ignored,
 * then clears local data, then clears the cookie jar. clearLocalData empties the database, clears
 * the crash logger's user info and then clears the session, and it can also be called on its own.
 */
package app.data;

import app.data.ConfigGateway;
import app.domain.Interactor;
import app.infra.ClearableCookieJar;
import app.user.CrashlyticsUserInfoLogger;
import app.user.DataCleaner;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;

public final class LogoutManager implements Interactor {
   public final DataCleaner dataCleaner;
   public final ConfigGateway tokenManager;
   public final CrashlyticsUserInfoLogger crashlyticUserInfoLogger;
   public final ClearableCookieJar persistentCookieManager;

   public LogoutManager(DataCleaner dataCleaner, ConfigGateway tokenManager, CrashlyticsUserInfoLogger crashlyticUserInfoLogger, ClearableCookieJar persistentCookieManager) {
      Intrinsics.checkNotNullParameter(dataCleaner, "dataCleaner");
      Intrinsics.checkNotNullParameter(tokenManager, "tokenManager");
      Intrinsics.checkNotNullParameter(crashlyticUserInfoLogger, "crashlyticUserInfoLogger");
      Intrinsics.checkNotNullParameter(persistentCookieManager, "persistentCookieManager");
      this.dataCleaner = dataCleaner;
      this.tokenManager = tokenManager;
      this.crashlyticUserInfoLogger = crashlyticUserInfoLogger;
      this.persistentCookieManager = persistentCookieManager;
   }

   @Override
   public Completable execute() {
      // onErrorComplete lets logout continue when load fails. fromAction defers the cookie clear
      // until the earlier steps complete, and an error while clearing skips it.
      Completable result = this.tokenManager.load().onErrorComplete().andThen(this.clearLocalData()).andThen(Completable.fromAction(() -> this.persistentCookieManager.clear()));
      Intrinsics.checkNotNullExpressionValue(result, "andThen(...)");
      return result;
   }

   public Completable clearLocalData() {
      // The logger is cleared only after clearDatabase completes; if that step fails, neither the
      // logger nor the session is cleared.
      Completable result = this.dataCleaner.clearDatabase().doOnComplete(() -> this.crashlyticUserInfoLogger.clear()).andThen(this.dataCleaner.clearSession());
      Intrinsics.checkNotNullExpressionValue(result, "andThen(...)");
      return result;
   }
}
