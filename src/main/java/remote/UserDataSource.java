package remote;

import app.infra.ClearableCookieJar;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Carries the server's session cookie through the cookie jar on the API client.
 */
public final class UserDataSource implements Interceptor {
    private final ClearableCookieJar cookieJar;

    public UserDataSource(ClearableCookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return cookieJar.intercept(chain);
    }
}
