package app.errors;

/**
 * The server answered, but its answer says the request did not succeed.
 */
public final class InvalidResponseException extends RuntimeException {

    public InvalidResponseException() {
        super("The server reported a failed request");
    }
}
