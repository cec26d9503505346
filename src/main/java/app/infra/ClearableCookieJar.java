/*
 * An OkHttp interceptor whose cookie state can be reset through clear.
 */
package app.infra;

import okhttp3.Interceptor;

public interface ClearableCookieJar extends Interceptor {
    void clear();
}
