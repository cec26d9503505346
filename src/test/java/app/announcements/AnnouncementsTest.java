package app.announcements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.App;
import app.di.DaggerAppGraph;

import com.tornetra.client.feature.announcementInfo.view.AnnouncementInfoActivity;
import com.tornetra.client.feature.announcements.view.AnnouncementsFragment;


import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.NotificationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

import utils.HtmlStyler;

/**
 * The announcements list (J24) and one announcement (J25), as the app's graph joins them, against
 * the school-server stand-in, signed in as the parent.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {
    private SchoolServer server;
    private DaggerAppGraph graph;

    @Before
    public void signIn() throws Exception {
        server = new SchoolServer(Paths.get("stubs/schoolserver/school.json"));
        System.setProperty("school.server.url", "http://localhost:" + server.start(0) + "/");
        graph = ((App) RuntimeEnvironment.getApplication()).getGraph();
        graph.authRepositoryProvider.get().login("edu", "parent", "secret")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theSectionListsTheServersAnnouncementsNewestFirstAndClearsTheBadge() throws Exception {
        graph.notificationDispatcherProvider.get().setCount(NotificationType.ANNOUNCEMENT, 2);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnnouncementsFragment fragment = new AnnouncementsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getBinding().recyclerAnnouncements;
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(ru.tornetra.kursk.R.id.textTitle);
        assertEquals("Родительское собрание", title.getText().toString());
        assertEquals(0, graph.preferenceManagerProvider.get().getCount(NotificationType.ANNOUNCEMENT.name()));
        // The page came back short: asking for more (the end of the list) loads nothing again.
        fragment.presenter.loadAnnouncements();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void oneAnnouncementShowsItsDateSenderTitleAndFiles() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementInfoActivity.class)
                .putExtra("BUNDLE_ANNOUNCEMENT_ID", "a2");
        AnnouncementInfoActivity activity = Robolectric.buildActivity(AnnouncementInfoActivity.class, intent).setup().get();
        await(() -> texts(activity.getWindow().getDecorView()).contains("Расписание звонков"));
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Орлова Мария", "raspisanie.txt")));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.contains("5 сентября 2024")));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void atNightTheBodysOwnColoursGiveWayToTheAppsAndByDayStay() {
        String html = "<p style=\"color: #000000; font-weight: bold\">a</p><font color=\"black\">b</font>";
        assertEquals(html, HtmlStyler.INSTANCE.applyTheme(html, false));
        String night = HtmlStyler.INSTANCE.applyTheme(html, true);
        assertFalse(night.contains("#000000"));
        assertFalse(night.contains("black"));
        assertTrue(night.contains("font-weight: bold"));
    }
}
