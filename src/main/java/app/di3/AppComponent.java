/*
 * A Dagger module that assembles the network stack from the server address onward.
 * BaseUrlInterceptor rewrites each request to the resolved address, and one singleton OkHttpClient
 * chains it with the data-source and logging interceptors. Each Retrofit service is then created
 * over that client. Session and the cookie jar, both over PrefStore, are singletons too, while the
 * data sources and the logging interceptor are built per injection. serverUrl is static so code
 * outside Dagger gets the same address.
 */
package app.di3;

import android.content.Context;

import app.api.AuthApi;
import app.api.CoreAppApi;
import app.config.AppConfigProvider;
import app.infra.ClearableCookieJar;
import app.infra.PersistentCookieJar;
import app.infra.PrefStore;
import app.interceptor.BaseUrlInterceptor;
import app.session.Session;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import remote.DataSource;
import remote.MessageDataSource;
import remote.ScheduleDataSource;
import remote.StudentDataSource;
import remote.UserDataSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.tornetra.kursk.R;

/**
 * The network module (a module despite its name): the session, the school server's HTTP client
 * and its Retrofit services. The server address is the setting R.string.server_url; the system
 * property school.server.url, when set, overrides it (runs and tests against the stand-in).
 */
@Module
public final class AppComponent {
    /**
     * Retrofit's own base; BaseUrlInterceptor replaces it on every request.
     */
    private static final String PLACEHOLDER_BASE_URL = "http://school-server/";

    /**
     * Used only to read the server address resource when the interceptors are built.
     */
    private final Context context;

    public AppComponent(Context context) {
        this.context = context;
    }

    /**
     * The API: the server address plus "api/".
     */
    @Provides
    @Singleton
    public BaseUrlInterceptor baseUrlInterceptor() {
        // serverUrl has already ensured a trailing slash, so the API base is the address, then a
        // single slash, then api/.
        return new BaseUrlInterceptor(serverUrl(context) + "api/");
    }

    /**
     * The server's web pages (state-services sign-in, files): the server address itself.
     */
    @Provides
    @Singleton
    @Named("alternate")
    public BaseUrlInterceptor alternateBaseUrlInterceptor() {
        // Named alternate so it does not clash with the unnamed interceptor; unlike that one, no
        // api/ path is appended.
        return new BaseUrlInterceptor(serverUrl(context));
    }

    @Provides
    @Singleton
    public ClearableCookieJar cookieJar(PrefStore prefStore) {
        return new PersistentCookieJar(prefStore);
    }

    @Provides
    @Singleton
    public Session session(Gson gson, PrefStore prefStore) {
        return new Session(gson, prefStore);
    }

    @Provides
    public StudentDataSource studentDataSource(Session session, AppConfigProvider configProvider) {
        // Unscoped: each injection gets a new StudentDataSource over the singleton Session.
        return new StudentDataSource(session, configProvider);
    }

    @Provides
    public ScheduleDataSource scheduleDataSource() {
        return new ScheduleDataSource();
    }

    @Provides
    public HttpLoggingInterceptor diaryApi() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs the request and response lines, not headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return logging;
    }

    /**
     * The API client. The address is rewritten first, so the later interceptors and the log see
     * the real URL.
     */
    @Provides
    @Singleton
    public OkHttpClient diaryRepository(
            HttpLoggingInterceptor logging,
            ScheduleDataSource scheduleDataSource,
            StudentDataSource studentDataSource,
            UserDataSource userDataSource,
            BaseUrlInterceptor baseUrlInterceptor
    ) {
        // Scoped as a singleton, so every service below shares this client and its interceptor
        // chain; connecting and reading each give up after 30 seconds.
        return new OkHttpClient.Builder()
                .addInterceptor(baseUrlInterceptor)
                .addInterceptor(scheduleDataSource)
                .addInterceptor(studentDataSource)
                .addInterceptor(userDataSource)
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    public CoreAppApi coreAppApi(OkHttpClient client, GsonConverterFactory converterFactory) {
        // Each service builds its own Retrofit, but all use the same client and converter factory,
        // and as singletons each is made once per component.
        return retrofit(client, converterFactory).create(CoreAppApi.class);
    }

    @Provides
    @Singleton
    public AuthApi authApi(OkHttpClient client, GsonConverterFactory converterFactory) {
        return retrofit(client, converterFactory).create(AuthApi.class);
    }

    @Provides
    @Singleton
    public DataSource dataSource(OkHttpClient client, GsonConverterFactory converterFactory) {
        return retrofit(client, converterFactory).create(DataSource.class);
    }

    @Provides
    @Singleton
    public MessageDataSource messageDataSource(OkHttpClient client, GsonConverterFactory converterFactory) {
        return retrofit(client, converterFactory).create(MessageDataSource.class);
    }

    private Retrofit retrofit(OkHttpClient client, GsonConverterFactory converterFactory) {
        // Retrofit requires a base URL ending in a slash, which the placeholder has. The RxJava2
        // adapter lets service methods return RxJava types.
        return new Retrofit.Builder()
                .baseUrl(PLACEHOLDER_BASE_URL)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The server address, ending in "/".
     */
    public static String serverUrl(Context context) {
        String url = System.getProperty("school.server.url", context.getString(R.string.server_url));
        // A value already ending in a slash is returned unchanged and any other gains one, so
        // callers can append paths such as api/ directly.
        return url.endsWith("/") ? url : url + "/";
    }
}
