package com.tornetra.client.feature.authorization.presenter;

/**
 * One edit of the login form: the new text of the school, login or password field.
 */
public abstract class AuthorizationInput {
    private final String value;

    private AuthorizationInput(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class School extends AuthorizationInput {
        public School(String value) {
            super(value);
        }
    }

    public static final class Login extends AuthorizationInput {
        public Login(String value) {
            super(value);
        }
    }

    public static final class Password extends AuthorizationInput {
        public Password(String value) {
            super(value);
        }
    }
}
