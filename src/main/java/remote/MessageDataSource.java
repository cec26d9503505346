package remote;

/**
 * A Retrofit service for messages on the school server's API client; it declares no requests
 * yet (the message requests are on CoreAppApi).
 */
public interface MessageDataSource {
}
