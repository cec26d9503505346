package app;

import android.app.Application;

import app.di.DaggerAppGraph;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import ru.tornetra.kursk.R;

/**
 * The application: builds the dependency graph once, and is the root injector that
 * AndroidInjection and AndroidSupportInjection find for every activity, fragment and dialog.
 */
public final class App extends Application implements HasAndroidInjector {

    public DispatchingAndroidInjector<Object> androidInjector;

    private DaggerAppGraph graph;

    @Override
    public void onCreate() {
        super.onCreate();
        graph = DaggerAppGraph.create(this);
        graph.inject(this);
        // AppMetrica takes the user profile the diary reports (UserProfileReporter).
        YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key)).build());
    }

    public final DaggerAppGraph getGraph() {
        return graph;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
