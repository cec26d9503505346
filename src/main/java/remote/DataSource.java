package remote;

/**
 * A Retrofit service on the school server's API client; it declares no requests yet.
 */
public interface DataSource {
}
