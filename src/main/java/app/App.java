package app;

import android.app.Application;

import app.di.DaggerAppGraph;
import app.ui.RemoteConfigRepository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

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
        // Applies Remote Config (demo mode, login-auth switch, developer key) once at start; a
        // failed fetch leaves the stored values in place.
        RemoteConfigRepository.instance.observeConfig(graph.configProvider.get(), FirebaseRemoteConfig.getInstance())
                .subscribe(() -> { }, error -> { });
    }

    public final DaggerAppGraph getGraph() {
        return graph;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
