/*
 * Dagger factory for the activity's Display. get takes a MainActivity from the held provider and
 * passes it to the static proxy, which obtains the Display from MainActivityModule.providers and
 * checks it is not null.
 */
package app.di;

import android.view.Display;

import com.tornetra.client.feature.main.view.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Each get reads the default display again from the provided activity's window manager; no Display
 * is kept between calls.
 */
public final class DefaultDisplayFactory implements Factory {

    public final Provider activityProvider;

    public DefaultDisplayFactory(Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Display get() {
        // The activity is fetched from the provider on every call, so no activity reference is
        // kept by this factory.
        return proxyProvideDefaultDisplay((MainActivity) activityProvider.get());
    }

    public static DefaultDisplayFactory create(Provider activityProvider) {
        return new DefaultDisplayFactory(activityProvider);
    }

    public static Display proxyProvideDefaultDisplay(MainActivity activity) {
        // A null Display from the module method is turned into an exception here.
        return (Display) Preconditions.checkNotNullFromProvides(
                MainActivityModule.providers.provideDefaultDisplay(activity));
    }
}
