/*
 * Dagger factory yielding the SnackbarDelegate for a MainActivity. Each get() takes the activity
 * from the stored provider, casts it, and passes it to the static proxy. The proxy calls
 * MainActivityModule's provideRouter and throws if that returns null. create() only wraps the
 * constructor.
 */
package app.di;

import com.tornetra.client.feature.main.view.MainActivity;

import app.snackbar.SnackbarDelegate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouterFactory implements Factory {

    public final Provider activityProvider;

    public RouterFactory(Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public SnackbarDelegate get() {
        return proxyProvideRouter((MainActivity) activityProvider.get());
    }

    public static RouterFactory create(Provider activityProvider) {
        return new RouterFactory(activityProvider);
    }

    public static SnackbarDelegate proxyProvideRouter(MainActivity activity) {
        return (SnackbarDelegate) Preconditions.checkNotNullFromProvides(
                MainActivityModule.providers.provideRouter(activity));
    }
}
