package app.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Thrown where a request needs a signed-in user and the session holds none.
 */
public final class NotLoggedInException extends RuntimeException {

    public NotLoggedInException(String message) {
        super(message);
    }

    /**
     * Kotlin's default argument: mask bit 1 gives the default message.
     */
    public NotLoggedInException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "Not logged in" : message);
    }
}
