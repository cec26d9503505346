package app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.App;
import app.di.DaggerAppGraph;
import app.di.MessagesGraph;
import app.model.AuthSessionData;
import app.model.ScheduleResult;
import app.paging.PageDelegate;

import com.tornetra.client.feature.messageList.view.MessageListFragment;

import entity.MessageFolderType;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paging.PageView;

import schoolserver.SchoolServer;

import usecase.GetMessageInfoUseCase;

/**
 * The message folders and the message screen's loading, as the app joins them, against the
 * school-server stand-in (parent1: m1 unread and m2 read in the inbox, m3 in the outbox).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private SchoolServer server;
    private DaggerAppGraph graph;

    @Before
    public void logIn() throws Exception {
        server = new SchoolServer(Paths.get("stubs/schoolserver/school.json"));
        System.setProperty("school.server.url", "http://localhost:" + server.start(0) + "/");
        graph = ((App) RuntimeEnvironment.getApplication()).getGraph();
        String token = graph.authApiProvider.get().a("parent", "secret").blockingGet().getResponse().getResult().a();
        graph.sessionProvider.get().f(new AuthSessionData(token, "secret", ""));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private MessageListFragment showFolder(MessageFolderType folder) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        MessageListFragment fragment = MessageListFragment.Companion.newInstance(folder);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** J19: the inbox lists the stand-in's messages, and the unread badge counts the unread one. */
    @Test
    public void inboxListsTheMessagesAndCountsTheUnread() throws Exception {
        MessageListFragment fragment = showFolder(MessageFolderType.INCOME);
        waitFor(() -> fragment.getAdapter().getItemCount() == 2);
        assertEquals(1, graph.preferenceManagerProvider.get().getCount("MESSAGE"));

        MessageListFragment outbox = showFolder(MessageFolderType.OUTCOME);
        waitFor(() -> outbox.getAdapter().getItemCount() == 1);
    }

    /** J19 filter and J20: a filter narrows the folder; opening the unread message lowers the count, and the open folder shows it read. */
    @Test
    public void filterNarrowsAndReadingLowersTheUnreadCount() throws Exception {
        MessageListFragment fragment = showFolder(MessageFolderType.INCOME);
        waitFor(() -> fragment.getAdapter().getItemCount() == 2);
        MessagesGraph messages = MessagesGraph.of(graph);

        ScheduleResult result = new GetMessageInfoUseCase(messages.messageRepository)
                .execute(new GetMessageInfoUseCase.Params("m1", MessageFolderType.INCOME)).blockingGet();
        assertEquals(null, result.getError());
        waitFor(() -> graph.preferenceManagerProvider.get().getCount("MESSAGE") == 0);
        assertEquals(2, fragment.getAdapter().getItemCount());

        messages.filterObserver.setFilter("no such words");
        waitFor(() -> fragment.getAdapter().getItemCount() == 0);
    }

    /** The paging rule: each loaded page is appended, and a reset starts again from the first page. */
    @Test
    public void pagesAppendUntilReset() {
        List<List> shown = new ArrayList<>();
        PageDelegate pages = new PageDelegate();
        pages.attach(new PageView() {
            @Override public void showMessages(List items) { shown.add(items); }
            @Override public void onReload() { }
        });
        pages.onLoaded(Arrays.asList("a", "b"));
        pages.nextPage();
        pages.onLoaded(Arrays.asList("c"));
        assertEquals(Arrays.asList("a", "b", "c"), shown.get(1));
        assertEquals(2, pages.getPage());
        pages.reset();
        assertEquals(1, pages.getPage());
        pages.onLoaded(Arrays.asList("d"));
        assertEquals(Arrays.asList("d"), shown.get(2));
        assertFalse(shown.get(2).contains("a"));
    }
}
