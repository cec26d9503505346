package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.AuthApi;
import app.api.CoreAppApi;
import app.config.AppConfigProvider;
import app.infra.PreferenceManager;
import app.model.AuthSessionData;
import app.session.Session;

import com.google.gson.Gson;
import com.tornetra.data.model.DiaryDayNwModel;
import com.tornetra.data.model.DiaryDaysNwModel;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsSource;

import remote.UserDataSource;

import retrofit2.converter.gson.GsonConverterFactory;

import schoolserver.SchoolServer;

/**
 * The app's own API client, joined as the di3 factories join it, against the school-server
 * stand-in: a login, then the diary for one student and the days asked.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolServerClientTest {
    private SchoolServer server;

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    @Test
    public void logsInAndReadsTheDiaryOfTheDaysAsked() throws Exception {
        server = new SchoolServer(Paths.get("stubs/schoolserver/school.json"));
        System.setProperty("school.server.url", "http://localhost:" + server.start(0) + "/");
        Context context = RuntimeEnvironment.getApplication();
        AppComponent component = new AppComponent(context);
        PreferenceManager prefs = new PreferenceManager(new PrefsSource(context));
        Session session = ProvideSessionFactory.provideInstance(component, new Gson(), prefs);
        OkHttpClient client = ProvideDiaryRepositoryFactory.provideInstance(component,
                ProvideDiaryApiFactory.provideInstance(component),
                ProvideScheduleDataSourceFactory.provideInstance(component),
                ProvideStudentDataSourceFactory.provideInstance(component, session, new AppConfigProvider(context, prefs)),
                new UserDataSource(ProvideCookieJarFactory.provideInstance(component, prefs)),
                ProvideBaseUrlInterceptorFactory.provideInstance(component));
        GsonConverterFactory converter = GsonConverterFactory.create();
        CoreAppApi api = ProvideCoreAppApiFactory.provideInstance(component, client, converter);
        AuthApi authApi = component.authApi(client, converter);

        String token = authApi.a("parent", "secret").blockingGet().getResponse().getResult().a();
        session.f(new AuthSessionData(token, "secret", ""));
        assertTrue(session.isLoggedIn());

        DiaryDaysNwModel diary = CoreAppApi.DefaultImpls.getDiary$default(api, "s1", "20240902-20240904", null, 4, null)
                .blockingGet().getResponse().getResult().getStudents().get("s1");
        List<String> days = new ArrayList<>(diary.getDays().keySet());
        days.sort(null);
        assertEquals(List.of("20240902", "20240903", "20240904"), days);
        DiaryDayNwModel.Lesson first = diary.getDays().get("20240902").getLessons().get(0);
        assertEquals("Натуральные числа", first.getTopic());
        assertEquals("08:30", first.getStartTime());
        assertEquals("5", first.getMarks().get(0).getValue());
    }
}
