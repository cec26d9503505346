package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.App;
import app.model.AuthSessionData;
import app.di.DaggerAppGraph;

import com.tornetra.client.feature.diaryPage.view.DiaryPageFragment;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.tornetra.kursk.R;
import schoolserver.SchoolServer;

/**
 * Offline: a week read before comes from the cache with the error message; a week never read shows
 * the error state.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryOfflineTest {
    private SchoolServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = new SchoolServer(Paths.get("stubs/schoolserver/school.json"));
        System.setProperty("school.server.url", "http://localhost:" + server.start(0) + "/");
        DaggerAppGraph graph = ((App) RuntimeEnvironment.getApplication()).getGraph();
        String token = graph.authApiProvider.get().a("parent", "secret").blockingGet().getResponse().getResult().a();
        graph.sessionProvider.get().f(new AuthSessionData(token, "secret", ""));
    }

    @After
    public void clear() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    @Test
    public void offlineTheCachedWeekIsShownWithTheErrorAndAnUnreadWeekShowsTheErrorState() throws Exception {
        DiaryScreenTest screen = new DiaryScreenTest();
        DiaryPageFragment page = screen.openWeek("20240902-20240908");
        int shown = page.getAdapter().getItemCount();
        server.stop();

        page.getBinding().buttonRefresh.performClick();
        String noInternet = RuntimeEnvironment.getApplication().getString(R.string.error_no_internet);
        DiaryScreenTest.await(() -> DiaryScreenTest.texts(page.requireActivity().getWindow().getDecorView()).contains(noInternet));
        assertEquals(shown, page.getAdapter().getItemCount());
        assertEquals(View.GONE, page.getBinding().layoutError.getVisibility());

        String unreadWeek = "20241007-20241013";
        screen.diary.getBinding().marksSpinner.spPeriods.setSelection(screen.weekPeriods().indexOf(unreadWeek));
        DiaryScreenTest.await(() -> screen.page(unreadWeek) != null
                && screen.page(unreadWeek).getBinding().layoutError.getVisibility() == View.VISIBLE);
        assertEquals(0, screen.page(unreadWeek).getAdapter().getItemCount());
    }
}
