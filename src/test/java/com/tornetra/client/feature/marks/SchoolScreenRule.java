package com.tornetra.client.feature.marks;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.App;
import app.di.DaggerAppGraph;
import app.model.AuthSessionData;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.tornetra.kursk.R;

import schoolserver.SchoolServer;

/**
 * The school-server stand-in on a free port, the app's graph signed in to it as the parent, and
 * a host activity for one screen fragment.
 */
public final class SchoolScreenRule extends ExternalResource {

    public SchoolServer server;
    public DaggerAppGraph graph;

    @Override
    protected void before() throws Throwable {
        server = new SchoolServer(Paths.get("stubs/schoolserver/school.json"));
        System.setProperty("school.server.url", "http://localhost:" + server.start(0) + "/");
        graph = ((App) RuntimeEnvironment.getApplication()).getGraph();
        String token = graph.authApiProvider.get().a("parent", "secret").blockingGet().getResponse().getResult().a();
        graph.sessionProvider.get().f(new AuthSessionData(token, "secret", ""));
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    public <F extends Fragment> F show(F fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Runs the main looper until the condition holds (the loads run on Rx's io threads).
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }
}
