package app.session;

import app.infra.PrefStore;
import app.model.AuthEntityResponse;
import app.model.AuthSessionData;

import com.google.gson.Gson;

/**
 * The signed-in user, kept across restarts: who (school and login) and the login's result (the
 * token), each saved as JSON in the preference store.
 */
public final class Session {
    private static final String KEY_ENTITY = "Session.AuthEntity";
    private static final String KEY_DATA = "Session.AuthData";

    private final Gson gson;
    private final PrefStore prefStore;

    public Session(Gson gson, PrefStore prefStore) {
        this.gson = gson;
        this.prefStore = prefStore;
    }

    /**
     * Logged in means a non-empty token is stored.
     */
    public boolean isLoggedIn() {
        return getToken().length() > 0;
    }

    /**
     * The stored school and login, or null before the first login.
     */
    public AuthEntityResponse getAuthEntity() {
        String json = prefStore.load(KEY_ENTITY);
        return json.length() > 0 ? gson.fromJson(json, AuthEntityResponse.class) : null;
    }

    public void saveAuthEntity(AuthEntityResponse entity) {
        prefStore.save(KEY_ENTITY, gson.toJson(entity));
    }

    public void saveAuthData(AuthSessionData data) {
        prefStore.save(KEY_DATA, gson.toJson(data));
    }

    /**
     * The stored token, or "" when there is none.
     */
    public String getToken() {
        String json = prefStore.load(KEY_DATA);
        AuthSessionData data = json.length() > 0 ? gson.fromJson(json, AuthSessionData.class) : null;
        String token = data != null ? data.getToken() : null;
        return token != null ? token : "";
    }
}
