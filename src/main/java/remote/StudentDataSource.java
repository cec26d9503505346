/*
 * Rewrites each outgoing request's URL from the session and the app configuration, then passes the
 * request on down the OkHttp chain with its method, headers and body as built.
 */
package remote;

import app.config.AppConfigProvider;
import app.model.AuthEntityResponse;
import app.session.Session;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds who is asking to every request: vendor (the school), token (once logged in) and
 * devkey (when one is configured), as query parameters.
 */
public final class StudentDataSource implements Interceptor {
    private final Session session;
    private final AppConfigProvider configProvider;

    public StudentDataSource(Session session, AppConfigProvider configProvider) {
        this.session = session;
        this.configProvider = configProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        AuthEntityResponse entity = session.getAuthEntity();
        // The signed-in entity's school wins; with no entity, or an empty school, the configured
        // default school is sent.
        String school = entity != null && entity.getSchool().length() > 0 ? entity.getSchool() : configProvider.getDefaultSchool();
        // setQueryParameter replaces a vendor already on the URL instead of adding a second one.
        HttpUrl.Builder url = chain.request().url().newBuilder().setQueryParameter("vendor", school);
        String token = session.getToken();
        // An empty token, as before login, sends no token parameter at all.
        if (token.length() > 0) {
            url.setQueryParameter("token", token);
        }
        String devKey = configProvider.getApiDevKey();
        if (devKey.length() > 0) {
            url.setQueryParameter("devkey", devKey);
        }
        return chain.proceed(chain.request().newBuilder().url(url.build()).build());
    }
}
