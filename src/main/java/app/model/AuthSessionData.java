package app.model;

/**
 * What a successful login leaves: the session token, the password it was got with and the API
 * developer key in use at the time.
 */
public final class AuthSessionData {
    private final String token;
    private final String password;
    private final String devKey;

    public AuthSessionData(String token, String password, String devKey) {
        this.token = token;
        this.password = password;
        this.devKey = devKey;
    }

    public String getToken() {
        return token;
    }
}
