/*
 * Builds the app's object graph once per application. The constructor turns each dependency into a
 * provider field: the app-wide ones are wrapped in DoubleCheck so they are made on first use and
 * then reused, and the rest build anew on each get(). inject then gives App a
 * DispatchingAndroidInjector whose map ties each screen class to an injector factory. Those
 * injectors and the feature graphs read the public provider fields directly. Networking, storage,
 * preferences, session and Firebase all come out of the one constructor, whose assignment order
 * follows what each provider needs.
 */
package app.di;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;

import app.App;
import app.analytics.Analytics;
import app.analytics.FirebaseEventLogger;
import app.api.AuthApi;
import app.api.CoreAppApi;
import app.config.AppConfigProvider;
import app.data.ConfigGateway;
import app.di3.AppComponent;
import app.di3.DatabaseModule;
import app.di3.DisposableModule;
import app.di3.ProvideBaseUrlInterceptorFactory;
import app.di3.ProvideConnectivityManagerFactory;
import app.di3.ProvideCookieJarFactory;
import app.di3.ProvideCoreAppApiFactory;
import app.di3.ProvideDataSourceFactory;
import app.di3.ProvideDatabaseFactory;
import app.di3.ProvideDiaryApiFactory;
import app.di3.ProvideDiaryRepositoryFactory;
import app.di3.ProvideDisposableFactory;
import app.di3.ProvideMessageDataSourceFactory;
import app.di3.ProvideScheduleDataSourceFactory;
import app.di3.ProvideSessionFactory;
import app.di3.ProvideStudentDataSourceFactory;
import app.di3.SystemServiceModule;
import app.domain.AuthRepository;
import app.infra.ClearableCookieJar;
import app.infra.DownloadEnqueuer;
import app.infra.DownloadEnqueuerFactory;
import app.infra.FcmTokenSourceFactory;
import app.infra.PrefManagerFactory;
import app.infra.PrefStore;
import app.infra.PreferenceManager;
import app.navigation.Router;
import app.data.AuthRepositoryFactory;
import app.data.NotificationDispatcher;
import app.data.NotificationDispatcherFactory;
import app.data.SelectionStateProvider;
import app.data.StudentSelectionState;
import app.session.Session;
import app.user.CrashlyticsUserInfoLogger;
import app.user.DataCleaner;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.tornetra.data.database.TornetraDatabase;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import prefs.PrefsSource;

import remote.DataSource;
import remote.MessageDataSource;
import remote.UserDataSource;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The root of the dependency graph, written by hand in the shape of the DaggerAppComponent that
 * dagger-compiler would generate: it joins the tree's factories, keeps what the screens share as one
 * instance (DoubleCheck), and gives every activity, fragment and dialog its injector through a
 * DispatchingAndroidInjector. A new screen is one line in injectorFactories plus its injector class.
 */
public final class DaggerAppGraph {

    public final Provider<Context> contextProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;
    public final Provider<Session> sessionProvider;
    public final Provider<AppConfigProvider> configProvider;
    public final Provider<ClearableCookieJar> cookieJarProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<GsonConverterFactory> converterFactoryProvider;
    public final Provider<CoreAppApi> coreAppApiProvider;
    public final Provider<DataSource> dataSourceProvider;
    public final Provider<MessageDataSource> messageDataSourceProvider;
    public final Provider<AuthApi> authApiProvider;
    public final Provider<TornetraDatabase> databaseProvider;
    public final Provider<CompositeDisposable> disposableProvider;
    public final Provider<Router> routerProvider;
    public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<NotificationDispatcher> notificationDispatcherProvider;
    public final Provider<StudentSelectionState> selectionStateProvider;
    /**
     * Holds the FCM token source built below under the ConfigGateway type. AuthGraph passes it to
     * LogoutManager and to the Gos sign-in use case.
     */
    public final Provider<ConfigGateway> tokenManagerProvider;
    public final Provider<AuthRepository> authRepositoryProvider;
    public final Provider<DownloadEnqueuer> downloadEnqueuerProvider;

    /**
     * An AppComponent instance used as the network module. AuthGraph also reads it for the
     * base-URL interceptors.
     */
    public final AppComponent networkModule;
    public final DatabaseModule databaseModule;

    /**
     * Mostly wiring: apart from the two modules and the context instance, the lambdas and
     * DoubleCheck wrappers defer the real construction until a get().
     */
    private DaggerAppGraph(App application) {
        networkModule = new AppComponent(application);
        databaseModule = new DatabaseModule();
        SystemServiceModule systemServiceModule = new SystemServiceModule();
        // This provider always returns the App itself, so everything that asks for a Context gets
        // the application context and never an activity.
        contextProvider = InstanceFactory.create((Context) application);
        gsonProvider = DoubleCheck.provider(Gson::new);
        Provider<PrefsSource> prefsSourceProvider = () -> new PrefsSource(contextProvider.get());
        preferenceManagerProvider = DoubleCheck.provider(castProvider(PrefManagerFactory.create(prefsSourceProvider)));
        // The one preference manager is also exposed as PrefStore, so the session, the config and
        // the cookie jar all read and write the same store.
        Provider<PrefStore> prefStoreProvider = castProvider(preferenceManagerProvider);
        sessionProvider = DoubleCheck.provider(ProvideSessionFactory.create(networkModule, gsonProvider, prefStoreProvider));
        configProvider = DoubleCheck.provider(() -> new AppConfigProvider(contextProvider.get(), prefStoreProvider.get()));
        cookieJarProvider = DoubleCheck.provider(ProvideCookieJarFactory.create(networkModule, prefStoreProvider));
        // The OkHttpClient comes from ProvideDiaryRepositoryFactory, which is given the diary API,
        // the schedule and student data sources, a cookie-jar user data source and the base-URL
        // interceptor. Because it is wrapped in DoubleCheck, the four network providers below
        // share one client and one Gson converter.
        okHttpClientProvider = DoubleCheck.provider(ProvideDiaryRepositoryFactory.create(networkModule,
                ProvideDiaryApiFactory.create(networkModule),
                ProvideScheduleDataSourceFactory.create(networkModule),
                ProvideStudentDataSourceFactory.create(networkModule, sessionProvider, configProvider),
                () -> new UserDataSource(cookieJarProvider.get()),
                ProvideBaseUrlInterceptorFactory.create(networkModule)));
        converterFactoryProvider = DoubleCheck.provider(() -> GsonConverterFactory.create(gsonProvider.get()));
        coreAppApiProvider = DoubleCheck.provider(ProvideCoreAppApiFactory.create(networkModule, okHttpClientProvider, converterFactoryProvider));
        dataSourceProvider = DoubleCheck.provider(ProvideDataSourceFactory.create(networkModule, okHttpClientProvider, converterFactoryProvider));
        messageDataSourceProvider = DoubleCheck.provider(ProvideMessageDataSourceFactory.create(networkModule, okHttpClientProvider, converterFactoryProvider));
        // authApi is built by calling the network module directly instead of through a factory
        // class, but it still uses the shared client and converter.
        authApiProvider = DoubleCheck.provider(() -> networkModule.authApi(okHttpClientProvider.get(), converterFactoryProvider.get()));
        databaseProvider = DoubleCheck.provider(ProvideDatabaseFactory.create(databaseModule, contextProvider));
        // Unlike its neighbours this provider is not wrapped in DoubleCheck, so whether screens
        // share a CompositeDisposable depends on ProvideDisposableFactory alone.
        disposableProvider = ProvideDisposableFactory.create(new DisposableModule());
        // One Router for the whole app, shared by every screen and presenter that takes
        // routerProvider.
        routerProvider = DoubleCheck.provider(Router::new);
        // FirebaseAnalytics.getInstance runs on the first use, with the application context, and
        // the event logger below wraps that one instance.
        firebaseAnalyticsProvider = DoubleCheck.provider(() -> FirebaseAnalytics.getInstance(contextProvider.get()));
        analyticsProvider = DoubleCheck.provider(() -> new FirebaseEventLogger(firebaseAnalyticsProvider.get()));
        notificationDispatcherProvider = DoubleCheck.provider(castProvider(NotificationDispatcherFactory.create(preferenceManagerProvider)));
        // SelectionStateProvider builds a new state on every get; the screens must share one.
        selectionStateProvider = DoubleCheck.provider(SelectionStateProvider.getInstance());
        // The token source reaches FirebaseMessaging through a deferred getInstance and uses the
        // core API, the session and the context.
        tokenManagerProvider = DoubleCheck.provider(castProvider(FcmTokenSourceFactory.create(
                FirebaseMessaging::getInstance, coreAppApiProvider, sessionProvider, contextProvider)));
        // The repository gets its own logger and DataCleaner lambdas, matching those in AuthGraph.
        // The DataCleaner takes the shared selection state, so a cleanup clears the same state the
        // screens hold.
        authRepositoryProvider = DoubleCheck.provider(castProvider(AuthRepositoryFactory.create(authApiProvider,
                sessionProvider, tokenManagerProvider,
                () -> new CrashlyticsUserInfoLogger(firebaseAnalyticsProvider.get()),
                () -> new DataCleaner(databaseProvider.get(), sessionProvider.get(), selectionStateProvider.get(),
                        notificationDispatcherProvider.get()),
                configProvider)));
        // Not wrapped in DoubleCheck. The DownloadManager is fetched through getSystemService on
        // each get(), and the connectivity factory is cast to dagger's Provider type.
        downloadEnqueuerProvider = castProvider(DownloadEnqueuerFactory.create(
                () -> (DownloadManager) contextProvider.get().getSystemService(Context.DOWNLOAD_SERVICE),
                (Provider<ConnectivityManager>) ProvideConnectivityManagerFactory.create(systemServiceModule, contextProvider)));
    }

    /**
     * create only builds the graph; inject(App) must follow before any screen can be injected.
     */
    public static DaggerAppGraph create(App application) {
        return new DaggerAppGraph(application);
    }

    /**
     * The string-keyed map is empty, so injectors are found by class alone. Each call builds a new
     * map and a new DispatchingAndroidInjector.
     */
    public void inject(App application) {
        application.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
                injectorFactories(), Collections.emptyMap());
    }

    /**
     * One line per activity, fragment and dialog: its class and the factory of its injector.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        // LinkedHashMap keeps the insertion order. Injection fails for any activity, fragment or
        // dialog whose class is missing here.
        Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        // The values are providers, so each lookup builds a new Factory around this graph instead
        // of reusing one.
        map.put(com.tornetra.client.feature.diary.view.DiaryFragment.class, () -> new DiaryFragmentInjector.Factory(this));
        map.put(com.tornetra.client.feature.diaryPage.view.DiaryPageFragment.class, () -> new DiaryPageFragmentInjector.Factory(this));
        map.put(com.tornetra.client.feature.schedule.view.ScheduleFragment.class, () -> new ScheduleFragmentInjector.Factory(this));
        map.put(com.tornetra.client.feature.schedulePage.view.SchedulePageFragment.class, () -> new SchedulePageFragmentInjector.Factory(this));
        map.put(com.tornetra.client.feature.announcements.view.AnnouncementsFragment.class, () -> new AnnouncementsFragmentInjector.Factory(this));
        map.put(com.tornetra.client.feature.messageList.view.MessageListFragment.class, () -> new MessageListFragmentInjector.Factory(this));
        map.put(com.tornetra.client.feature.aboutUser.view.AboutUserActivity.class, () -> new AboutUserActivityInjector.Factory(this));
        map.put(com.tornetra.client.feature.extraMenuItemInfo.view.ExtraMenuItemFragment.class, () -> new ExtraMenuItemFragmentInjector.Factory(this));
        map.put(com.tornetra.client.feature.downloadFile.view.DownloadFileDialog.class, () -> new DownloadFileDialogInjector.Factory(this));
        map.put(com.tornetra.client.feature.authorization.view.AuthorizationActivity.class, () -> new AuthorizationActivityInjector.Factory(this));
        map.put(com.tornetra.client.feature.gosauthorization.view.GosAuthorizationActivity.class, () -> new GosAuthorizationActivityInjector.Factory(this));
        map.put(com.tornetra.client.feature.marks.view.MarksFragment.class, () -> new MarksFragmentInjector.Factory(this));
        map.put(com.tornetra.client.feature.marksPage.view.MarksPageFragment.class, () -> new MarksPageFragmentInjector.Factory(this));
        map.put(com.tornetra.client.feature.finalgrades.view.FinalGradesFragment.class, () -> new FinalGradesFragmentInjector.Factory(this));
        map.put(com.tornetra.client.feature.updates.view.UpdatesFragment.class, () -> new UpdatesFragmentInjector.Factory(this));
        map.put(com.tornetra.client.feature.receivers.view.ReceiversActivity.class, () -> new ReceiversActivityInjector.Factory(this));
        map.put(com.tornetra.client.feature.sendmessage.view.SendMessageActivity.class, () -> new SendMessageActivityInjector.Factory(this));
        map.put(com.tornetra.client.feature.main.view.MainActivity.class, () -> new MainActivityInjector.Factory(this));
        map.put(app.launch.LauncherActivity.class, () -> new LauncherActivityInjector.Factory(this));
        map.put(com.tornetra.client.feature.messageinfo.view.MessageInfoActivity.class, () -> new MessageInfoActivityInjector.Factory(this));
        map.put(com.tornetra.client.feature.announcementInfo.view.AnnouncementInfoActivity.class, () -> new AnnouncementInfoActivityInjector.Factory(this));
        return map;
    }

    /**
     * Adapts a raw javax.inject.Provider to dagger's Provider type. An object that already
     * implements dagger's Provider is returned as it is; anything else is wrapped in a method
     * reference whose get forwards to the javax one. The cast to T is unchecked, so a wrong T only
     * shows up as a ClassCastException where the value is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> Provider<T> castProvider(javax.inject.Provider provider) {
        return provider instanceof Provider ? (Provider<T>) provider : ((javax.inject.Provider<T>) provider)::get;
    }
}
