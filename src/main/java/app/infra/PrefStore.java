/*
 * String key-value persistence, used by PersistentCookieJar to keep its cookie.
 */
package app.infra;

public interface PrefStore {
    void save(String key, String value);
    String load(String key);
}
