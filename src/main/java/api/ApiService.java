package api;

/**
 * The service AppModule.provideStubHelper supplies; nothing reads from it yet.
 */
public final class ApiService {
}
