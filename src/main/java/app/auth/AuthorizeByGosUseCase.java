package app.auth;

import android.net.Uri;

import app.config.AppConfigProvider;
import app.data.ConfigGateway;
import app.model.AuthEntityResponse;
import app.model.AuthSessionData;
import app.session.Session;
import app.user.CrashlyticsUserInfoLogger;
import app.user.DataCleaner;

import io.reactivex.Completable;

/**
 * The state-services sign-in ends on the school server's page AUTHORIZED_PATH?token=...; that
 * page signs the user in as AuthRepositoryImpl.login does (old data wiped, token stored, push
 * token registered). Every other page of the sign-in neither completes nor fails, as the
 * presenter gets every page.
 */
public final class AuthorizeByGosUseCase {
    public static final String AUTHORIZED_PATH = "/authorize";

    private final Session session;
    private final DataCleaner dataCleaner;
    private final ConfigGateway tokenManager;
    private final CrashlyticsUserInfoLogger userInfoLogger;
    private final AppConfigProvider configProvider;

    public AuthorizeByGosUseCase(Session session, DataCleaner dataCleaner, ConfigGateway tokenManager,
                                 CrashlyticsUserInfoLogger userInfoLogger, AppConfigProvider configProvider) {
        this.session = session;
        this.dataCleaner = dataCleaner;
        this.tokenManager = tokenManager;
        this.userInfoLogger = userInfoLogger;
        this.configProvider = configProvider;
    }

    public Completable execute(AuthorizeRequest request) {
        Uri uri = Uri.parse(request.getUrl());
        String token = uri.getQueryParameter("token");
        if (!AUTHORIZED_PATH.equals(uri.getPath()) || token == null || token.isEmpty()) {
            return Completable.never();
        }
        return dataCleaner.clearDatabase().andThen(dataCleaner.clearSession()).andThen(Completable.fromAction(() -> {
            // No login is known from this sign-in: the stored school stays, the login is empty.
            AuthEntityResponse entity = session.getAuthEntity();
            String school = entity != null && entity.getSchool().length() > 0 ? entity.getSchool() : configProvider.getDefaultSchool();
            userInfoLogger.setSchool(school);
            session.saveAuthEntity(new AuthEntityResponse(school, ""));
            session.saveAuthData(new AuthSessionData(token, "", configProvider.getApiDevKey()));
        })).andThen(Completable.defer(tokenManager::refresh));
    }

    public static final class AuthorizeRequest {
        private final String url;

        public AuthorizeRequest(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
