/*
 * Implements AuthRepository over a Session store, an auth API, a ConfigGateway and a DataCleaner.
 * checkSession and getSession read the Session as soon as they are called. login and
 * saveSchoolLogin return deferred Rx work that writes to the Session only when subscribed. login
 * first clears stored data, then calls the API and saves the school, login, token, password and
 * dev key, and finally runs the ConfigGateway refresh. saveSchoolLogin merges a new school and
 * login into the stored entity.
 */
package app.data;

import app.api.AuthApi;
import app.config.AppConfigProvider;
import app.data.ConfigGateway;
import app.domain.AuthRepository;
import app.errors.NotLoggedInException;
import app.model.AuthEntityResponse;
import app.model.AuthSessionData;
import app.session.Session;
import app.user.CrashlyticsUserInfoLogger;
import app.user.DataCleaner;
import com.tornetra.data.model.auth.AuthNwModel;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.Unit;

public final class AuthRepositoryImpl implements AuthRepository {
   public final AuthApi authApi;
   public final Session userSession;
   public final ConfigGateway tokenManager;
   public final CrashlyticsUserInfoLogger crashlyticUserInfoLogger;
   public final DataCleaner dataCleaner;
   public final AppConfigProvider configProvider;

   public AuthRepositoryImpl(AuthApi authApi, Session userSession, ConfigGateway tokenManager, CrashlyticsUserInfoLogger crashlyticUserInfoLogger, DataCleaner dataCleaner, AppConfigProvider configProvider) {
      // Each dependency is checked for null up front, so a missing binding fails at construction
      // rather than on first use.
      Intrinsics.checkNotNullParameter(authApi, "authApi");
      Intrinsics.checkNotNullParameter(userSession, "userSession");
      Intrinsics.checkNotNullParameter(tokenManager, "tokenManager");
      Intrinsics.checkNotNullParameter(crashlyticUserInfoLogger, "crashlyticUserInfoLogger");
      Intrinsics.checkNotNullParameter(dataCleaner, "dataCleaner");
      Intrinsics.checkNotNullParameter(configProvider, "configProvider");
      this.authApi = authApi;
      this.userSession = userSession;
      this.tokenManager = tokenManager;
      this.crashlyticUserInfoLogger = crashlyticUserInfoLogger;
      this.dataCleaner = dataCleaner;
      this.configProvider = configProvider;
   }

   @Override
   public Single checkSession() {
      Single result;
      // The check runs at call time, not at subscription, so a Single built before login keeps the
      // answer it had when it was built.
      if (this.userSession.isLoggedIn()) {
         result = Single.just(true);
         Intrinsics.checkNotNull(result);
      } else {
         result = Single.error((Throwable)(new NotLoggedInException(null, 1, null)));
         Intrinsics.checkNotNull(result);
      }

      return result;
   }

   @Override
   public Single getSession() {
      AuthEntityResponse session = this.userSession.getAuthEntity();
      Single result;
      // With nothing stored, callers get the configured default school and an empty login instead
      // of an error.
      if (session == null) {
         session = new AuthEntityResponse(this.configProvider.getDefaultSchool(), "");
      }

      result = Single.just(session);
      Intrinsics.checkNotNullExpressionValue(result, "just(...)");
      return result;
   }

   @Override
   public Completable login(String school, String login, String password) {
      Intrinsics.checkNotNullParameter(school, "school");
      Intrinsics.checkNotNullParameter(login, "login");
      Intrinsics.checkNotNullParameter(password, "password");
      // Only login and password go to the API; the school is kept locally through the Session and
      // the crash logger.
      Single single = this.authApi.login(login, password);
      // This runs when the API Single is subscribed, and andThen below delays that until both
      // clearing steps complete, so these writes land after the clearing rather than before it.
      Single chain = single.doOnSubscribe(disposable -> {
         this.crashlyticUserInfoLogger.setLogin(login);
         this.crashlyticUserInfoLogger.setSchool(school);
         this.userSession.saveAuthEntity(new AuthEntityResponse(school, login));
      });
      chain = chain.doOnSuccess(response -> {
         Session session = this.userSession;
         String token = ((AuthNwModel)((ApiResponse)((Response)response).getResponse()).getResult()).getToken();
         if (token == null) {
            token = "";
         }

         session.saveAuthData(new AuthSessionData(token, password, this.configProvider.getApiDevKey()));
      });
      // The refresh starts only after the auth data is saved, and if it fails the whole login
      // fails.
      Completable completable = chain.flatMapCompletable(it -> {
         Intrinsics.checkNotNullParameter(it, "it");
         return this.tokenManager.refresh();
      });
      Intrinsics.checkNotNullExpressionValue(completable, "flatMapCompletable(...)");
      Completable cleanup = this.dataCleaner.clearDatabase();
      // Order is clearDatabase, then clearSession, then the login chain; a failure in either clear
      // stops everything before any network call.
      Completable result = cleanup.andThen(this.dataCleaner.clearSession());
      result = result.andThen(completable);
      Intrinsics.checkNotNullExpressionValue(result, "andThen(...)");
      return result;
   }

   @Override
   public Completable saveSchoolLogin(final String school, final String login) {
      Intrinsics.checkNotNullParameter(school, "school");
      Intrinsics.checkNotNullParameter(login, "login");
      // Runs on subscription and reads the stored entity at that point. Example: stored (A, u1)
      // with call (B, u2) saves (B, u2); with no stored entity, the call's school and login are
      // saved as given, even when school is empty.
      Completable result = Completable.fromAction(() -> {
         AuthEntityResponse session = this.userSession.getAuthEntity();
         Unit saved;
         if (session != null) {
            // an empty school keeps both stored values
            this.userSession.saveAuthEntity(new AuthEntityResponse(!(school.length() == 0) ? school : session.getSchool(), !(school.length() == 0) ? login : session.getLogin()));
            saved = Unit.INSTANCE;
         } else {
            saved = null;
         }

         if (saved == null) {
            this.userSession.saveAuthEntity(new AuthEntityResponse(school, login));
         }

      });
      Intrinsics.checkNotNullExpressionValue(result, "fromAction(...)");
      return result;
   }
}
