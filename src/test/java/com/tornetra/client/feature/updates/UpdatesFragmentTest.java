package com.tornetra.client.feature.updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.App;
import app.navigation.Command;
import app.navigation.Forward;
import app.navigation.OpenLinkAction;

import com.tornetra.client.feature.updates.view.UpdatesFragment;

import paging.UpdatesAdapter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

/**
 * The updates section as MainActivity shows it (UpdatesFragment, injected through the app's graph)
 * in a plain host activity, against the school-server stand-in, signed in as the parent.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatesFragmentTest {

    public static final class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            // A short screen, so that only the first rows show until the user scrolls.
            setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 260));
            getSupportFragmentManager().beginTransaction().add(container.getId(), new UpdatesFragment()).commitNow();
        }
    }

    private SchoolServer server;
    private int port;
    private final List<Command> commands = new ArrayList<>();

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    private UpdatesFragment open(String dataFile) throws Exception {
        server = new SchoolServer(Paths.get(dataFile));
        port = server.start(0);
        System.setProperty("school.server.url", "http://localhost:" + port + "/");
        App app = (App) RuntimeEnvironment.getApplication();
        app.getGraph().authRepositoryProvider.get().login("edu", "parent", "secret")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
        app.getGraph().routerProvider.get().setNavigator(commands::add);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        return (UpdatesFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * school.json with the feed paid for every student; the shipped one pays it for no one.
     */
    private static String paidData() throws IOException {
        Path data = Files.createTempFile("school", ".json");
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/schoolserver/school.json")), StandardCharsets.UTF_8)
                .replace("\"snils\"", "\"updatesPaid\": true, \"snils\"").getBytes(StandardCharsets.UTF_8));
        return data.toString();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> rows(UpdatesFragment fragment) {
        RecyclerView list = fragment.getBinding().recyclerUpdates;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < fragment.getAdapter().getItemCount(); i++) {
            UpdatesAdapter.RowHolder row = fragment.getAdapter().onCreateViewHolder(list, 0);
            fragment.getAdapter().onBindViewHolder(row, i);
            texts.add(((TextView) row.itemView).getText().toString());
        }
        return texts;
    }

    /**
     * Scrolls the list as a user would, to its end or (position 0) to its top.
     */
    private static void scrollTo(UpdatesFragment fragment, int position) {
        RecyclerView list = fragment.getBinding().recyclerUpdates;
        list.scrollToPosition(position < 0 ? list.getAdapter().getItemCount() - 1 : position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheChosenStudentsUpdatesPageByPageAndRefreshes() throws Exception {
        UpdatesFragment fragment = open(paidData());
        // s1: 3 latest entries (10–12 September) and 11 older ones, 10 to a page.
        await(() -> fragment.getAdapter().getDataSize() == 15);
        List<String> rows = rows(fragment);
        assertEquals("Новое", rows.get(0));
        assertEquals("12 сентября  Отличная работа у доски", rows.get(1));
        assertEquals("10 сентября  ! Разговаривал на уроке", rows.get(3));
        assertEquals("Ранее", rows.get(4));
        assertEquals("9 сентября  Математика: 5", rows.get(5));

        scrollTo(fragment, -1);
        await(() -> fragment.getAdapter().getDataSize() == 16);
        assertEquals("2 сентября  Родительское собрание 10 сентября", rows(fragment).get(15));

        scrollTo(fragment, 0);
        fragment.getPresenter().refreshUpdates();
        await(() -> fragment.getAdapter().getDataSize() == 15);

        fragment.getBinding().layoutStudents.spStudents.setSelection(1);
        await(() -> fragment.getAdapter().getDataSize() == 5);
        assertEquals("6 сентября  ! Нет тетради", rows(fragment).get(1));
    }

    @Test
    public void pagingStopsAfterTheLastPageAndARefreshStartsAgainAtPageOne() throws Exception {
        UpdatesFragment fragment = open(paidData());
        await(() -> fragment.getAdapter().getDataSize() == 15);
        scrollTo(fragment, -1);
        await(() -> fragment.getAdapter().getDataSize() == 16);
        // Page 2 was the last: reaching the end again, or asking for more, loads nothing.
        scrollTo(fragment, -1);
        fragment.reload();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, fragment.getAdapter().getDataSize());
        assertEquals(16, fragment.getAdapter().getItemCount());

        scrollTo(fragment, 0);
        fragment.getPresenter().refreshUpdates();
        await(() -> fragment.getAdapter().getDataSize() == 15);
        scrollTo(fragment, -1);
        await(() -> fragment.getAdapter().getDataSize() == 16);
    }

    @Test
    public void aFailedLoadShowsTheCacheOrTheErrorLayoutAndRetryLoadsAgain() throws Exception {
        UpdatesFragment fragment = open(paidData());
        await(() -> fragment.getAdapter().getDataSize() == 15);

        server.stop();
        // A failed refresh keeps the cached feed and offers a retry row under it.
        scrollTo(fragment, 0);
        fragment.getPresenter().refreshUpdates();
        await(() -> fragment.getAdapter().getItemCount() == 16 && rows(fragment).get(15).equals("Повторить"));
        // A student with nothing cached gets the error layout.
        fragment.getBinding().layoutStudents.spStudents.setSelection(1);
        await(() -> fragment.getBinding().layoutError.getVisibility() == View.VISIBLE);
        assertEquals(0, fragment.getAdapter().getDataSize());

        server = new SchoolServer(Paths.get(paidData()));
        server.start(port);
        // The restarted stand-in knows no session: sign in again.
        ((App) RuntimeEnvironment.getApplication()).getGraph().authRepositoryProvider.get()
                .login("edu", "parent", "secret").subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
        fragment.getBinding().buttonRefresh.performClick();
        await(() -> fragment.getAdapter().getDataSize() == 5);
        assertEquals(View.GONE, fragment.getBinding().layoutError.getVisibility());
    }

    @Test
    public void anUnpaidFeedShowsThePayErrorWhoseButtonOpensThePayPage() throws Exception {
        UpdatesFragment fragment = open("stubs/schoolserver/school.json");
        await(() -> fragment.getBinding().layoutPayError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.getBinding().layoutError.getVisibility());
        assertEquals(0, fragment.getAdapter().getDataSize());

        fragment.getBinding().buttonPay.performClick();
        await(() -> !commands.isEmpty());
        assertEquals("http://localhost:" + port + "/pay",
                ((OpenLinkAction) ((Forward) commands.get(0)).getScreen()).getUrl());
    }
}
