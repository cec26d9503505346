package app.infra;

import ze.u_2;

/**
 * Adds clear() so callers can drop the cookie being held.
 */
public interface ClearableCookieJar extends u_2 {
    void clear();
}
