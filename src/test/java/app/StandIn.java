/*
 * Runs as a JUnit rule around each test. before() reads school.json, lets the constructor's
 * Consumer edit the parsed JSON, writes the result to a temporary file and starts a SchoolServer
 * on it, then publishes its base URL through the school.server.url system property before taking
 * the app's DaggerAppGraph; after() stops the server and clears the property. signIn() stores a
 * token from that server in the session, and openMain() builds on it. The static helpers drive the
 * Robolectric main looper while polling for views that appear only after background requests.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.di.DaggerAppGraph;
import app.launch.LauncherActivity;
import app.model.AuthSessionData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornetra.client.feature.main.view.MainActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.tornetra.kursk.R;

import schoolserver.SchoolServer;

/**
 * The school-server stand-in on a free localhost port, over the shipped school.json or a test's
 * own change of it, with the app pointed at it; signs in as the parent and starts the main screen
 * as the launcher starts it.
 */
public final class StandIn extends ExternalResource {
    public SchoolServer server;
    public String url;
    public DaggerAppGraph graph;
    /**
     * Applied once per test to the parsed data before it is written; the no-argument constructor
     * passes a no-op, so the file's contents are used unchanged.
     */
    private final Consumer<JsonObject> change;

    public StandIn() {
        this(data -> { });
    }

    public StandIn(Consumer<JsonObject> change) {
        this.change = change;
    }

    @Override
    protected void before() throws Throwable {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/schoolserver/school.json")))
                .getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("school", ".json");
        // deleteOnExit removes the temporary file only when the JVM exits, so each test leaves one
        // file behind until then.
        file.toFile().deleteOnExit();
        Files.writeString(file, data.toString());
        server = new SchoolServer(file);
        // start(0) asks for any free port and its result is used as the port; the trailing slash
        // lets callers append relative paths such as api/.
        url = "http://localhost:" + server.start(0) + "/";
        // Set before the graph is read from the application, and cleared again in after() so no
        // later test sees the URL of a stopped server.
        System.setProperty("school.server.url", url);
        graph = ((App) RuntimeEnvironment.getApplication()).getGraph();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    public DaggerAppGraph signIn() {
        // Logs in over the running server and blocks the calling thread for the answer; a failed
        // login throws out of blockingGet and fails the test.
        String token = graph.authApiProvider.get().login("parent", "secret").blockingGet().getResponse().getResult().getToken();
        // The saved password matches the one just used for login; the third field is left empty.
        graph.sessionProvider.get().saveAuthData(new AuthSessionData(token, "secret", ""));
        return graph;
    }

    /**
     * Signs in, then starts the launcher and the main screen it opens, with these extras.
     */
    public MainActivity openMain(Intent extras) {
        signIn();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Robolectric records the intent the launcher started instead of starting it, so it is
        // read back here and built by hand below.
        Intent main = shadowOf(launcher.get()).getNextStartedActivity();
        // The launcher is paused, stopped and destroyed before the main screen is set up, as a
        // device would leave it.
        launcher.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The test's extras are merged into the launcher's own intent, so section flags reach the
        // main screen on the same route the launcher uses.
        return Robolectric.buildActivity(MainActivity.class, main.putExtras(extras)).setup().get();
    }

    /**
     * The section the main screen shows, once it is there.
     */
    public static Fragment section(MainActivity main) {
        // Committing pending transactions first lets an already queued fragment be found without
        // waiting.
        main.getSupportFragmentManager().executePendingTransactions();
        waitUntil("the section", () -> main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentsContainer) != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentsContainer);
    }

    /**
     * Opens the drawer by its button and taps the row with this title.
     */
    public static void tapDrawerRow(MainActivity main, String title) {
        main.getBinding().imageDrawer.performClick();
        ViewGroup drawer = main.getBinding().drawerViewLayout.getRoot();
        // The row list is taken as the drawer root's last child.
        RecyclerView rows = (RecyclerView) drawer.getChildAt(drawer.getChildCount() - 1);
        // Rows are bound asynchronously, so the title is polled for before the click; row() is
        // called again because the earlier lookup result is not kept.
        waitUntil("the drawer row " + title, () -> row(rows, title) != null);
        row(rows, title).performClick();
    }

    /**
     * Returns the first direct child of the list whose subtree has a view whose text contains the
     * title, ignoring case as FIND_VIEWS_WITH_TEXT does, or null; only rows currently laid out as
     * children are searched.
     */
    private static View row(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            rows.getChildAt(i).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds (the requests run on io threads).
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Deadline of 15 seconds of wall time; each pass advances the main looper's clock by 20 ms
        // and runs what is due, checks the condition, then sleeps 20 ms of real time so background
        // threads can post results, roughly 375 passes at most.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }
}
