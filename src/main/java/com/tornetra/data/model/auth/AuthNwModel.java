package com.tornetra.data.model.auth;

/**
 * The login answer: {"token": "..."}.
 */
public final class AuthNwModel {
    private String token;

    /**
     * The session token, or null when the server sent none.
     */
    public String getToken() {
        return token;
    }
}
