/*
 * Keeps a single cookie string for OkHttp traffic. The value is loaded from PrefStore at
 * construction and attached as a cookie header to each outgoing request. Whenever a response
 * carries set-cookie, the value is replaced and saved. The in-memory field and the stored key are
 * the state shared by intercept, loadCookie and clear.
 */
package app.infra;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

public final class PersistentCookieJar implements ClearableCookieJar {
    public static final Companion companion = new Companion(null);
    public String cookie;
    public final PrefStore prefManager;

    public PersistentCookieJar(PrefStore prefManager) {
        Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        this.prefManager = prefManager;
        // Loading here means the first request already carries a cookie saved through PrefStore
        // before this instance existed.
        loadCookie();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder requestBuilder = chain.request().newBuilder();
        String current = cookie;
        if (current != null) {
            requestBuilder.addHeader("cookie", current);
        }
        Response response = chain.proceed(requestBuilder.build());
        // Only one set-cookie value is read, and it replaces the whole cookie string rather than
        // being merged with it. A response without the header leaves the current cookie as it is.
        String setCookie = response.headers().get("set-cookie");
        if (setCookie != null) {
            this.cookie = setCookie;
            prefManager.save("PersistentCookieManagerImpl.Cookie", setCookie);
        }
        return response;
    }

    public void loadCookie() {
        String load = prefManager.load("PersistentCookieManagerImpl.Cookie");
        // An empty stored value leaves the field null, so requests go out without a cookie header.
        if (!(load.length() > 0)) {
            return;
        }
        cookie = load;
    }

    /**
     * Only the in-memory value is reset; the entry saved in PrefStore stays. A later set-cookie
     * response, or a new instance running loadCookie, brings a value back.
     */
    @Override
    public void clear() {
        this.cookie = null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
