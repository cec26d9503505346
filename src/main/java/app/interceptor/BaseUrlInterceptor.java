package app.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the configured server: the scheme, host and port of baseUrl replace the
 * request's, and baseUrl's path goes in front of the request's path.
 */
public final class BaseUrlInterceptor implements Interceptor {
    private final HttpUrl baseUrl;

    public BaseUrlInterceptor(String baseUrl) {
        this.baseUrl = HttpUrl.get(baseUrl);
    }

    /**
     * The server address requests are sent to.
     */
    public String getBaseUrl() {
        return baseUrl.toString();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String basePath = baseUrl.encodedPath();
        if (!basePath.endsWith("/")) {
            basePath = basePath + "/";
        }
        HttpUrl target = url.newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .encodedPath(basePath + url.encodedPath().substring(1))
                .build();
        return chain.proceed(request.newBuilder().url(target).build());
    }
}
