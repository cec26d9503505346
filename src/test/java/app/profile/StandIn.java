package app.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import app.App;
import app.di.DaggerAppGraph;
import app.model.AuthSessionData;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

/**
 * The school-server stand-in on a free port, with the app's session signed in as "parent".
 */
final class StandIn {
    final SchoolServer server;
    final String url;

    StandIn() throws Exception {
        server = new SchoolServer(Paths.get("stubs/schoolserver/school.json"));
        url = "http://localhost:" + server.start(0) + "/";
        System.setProperty("school.server.url", url);
    }

    DaggerAppGraph signIn() {
        DaggerAppGraph graph = ((App) RuntimeEnvironment.getApplication()).getGraph();
        String token = graph.authApiProvider.get().a("parent", "secret").blockingGet().getResponse().getResult().a();
        graph.sessionProvider.get().f(new AuthSessionData(token, "secret", ""));
        return graph;
    }

    void stop() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    /** Runs the main looper until the condition holds (the requests run on io threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
