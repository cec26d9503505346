package app.network;

/**
 * A request that could not reach the server; ErrorHandler shows the no-internet message for it.
 */
public final class NetworkException extends Exception {
}
