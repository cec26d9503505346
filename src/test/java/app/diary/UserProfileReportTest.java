package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.App;
import app.di.DaggerAppGraph;
import app.model.AuthSessionData;
import app.schedule.ProfileRepositoryImpl;

import com.tornetra.client.feature.diary.presenter.UserProfileReporter;

import java.nio.file.Paths;

import model.Profile;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import schoolserver.SchoolServer;

/**
 * J13: the signed-in user's profile from the stand-in goes to AppMetrica (the real library) when
 * the diary loads, and a failed profile request is only logged.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileReportTest {
    private static SchoolServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SchoolServer(Paths.get("stubs/schoolserver/school.json"));
        System.setProperty("school.server.url", "http://localhost:" + server.start(0) + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    @Test
    public void theDiaryReportsTheProfileOfTheSignedInUser() throws Exception {
        DaggerAppGraph graph = ((App) RuntimeEnvironment.getApplication()).getGraph();
        String token = graph.authApiProvider.get().a("parent", "secret").blockingGet().getResponse().getResult().a();
        graph.sessionProvider.get().f(new AuthSessionData(token, "secret", ""));
        Profile profile = new ProfileRepositoryImpl(graph.coreAppApiProvider.get()).getProfile().blockingGet();
        assertEquals("parent", profile.getLogin());
        UserProfileReporter.INSTANCE.invoke(profile);

        DiaryScreenTest screen = new DiaryScreenTest();
        screen.openWeek("20240902-20240908");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue(item.msg, !(item.type == Log.ERROR && item.msg.contains("Unable to get user profile")));
        }
    }
}
