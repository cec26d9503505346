package app.infra;

import ge.g_2;
import ge.l_2;

import ze.b0_2;
import ze.u_2;
import ze.z_2;

/**
 * Keeps one cookie string, sends it on every request, and replaces it with each response's
 * set-cookie value, which is also saved to prefManager.
 */
public final class PersistentCookieJar implements ClearableCookieJar {
    public static final Companion companion = new Companion(null);
    public String cookie;
    public final PrefStore prefManager;

    public PersistentCookieJar(PrefStore prefManager) {
        l_2.f(prefManager, "prefManager");
        this.prefManager = prefManager;
        // Restores the saved cookie, so the first request after startup already carries it.
        loadCookie();
    }

    @Override
    public b0_2 a(u_2.a_2 chain) {
        l_2.f(chain, "chain");
        z_2.a_2 requestBuilder = chain.c().h();
        String current = cookie;
        if (current != null) {
            requestBuilder.a("cookie", current);
        }
        b0_2 response = chain.a(requestBuilder.b());
        String setCookie = response.C().a("set-cookie");
        if (setCookie != null) {
            this.cookie = setCookie;
            prefManager.save("PersistentCookieManagerImpl.Cookie", setCookie);
        }
        return response;
    }

    public void loadCookie() {
        String load = prefManager.load("PersistentCookieManagerImpl.Cookie");
        // An empty result means nothing was saved; cookie then stays null and no cookie header is
        // sent.
        if (!(load.length() > 0)) {
            return;
        }
        cookie = load;
    }

    @Override
    public void clear() {
        // Only the in-memory value is dropped; the saved entry is left as is, so a new instance
        // loads it again.
        this.cookie = null;
    }

    public static final class Companion {
        public Companion(g_2 marker) {
            this();
        }

        public Companion() {}
    }
}
