/*
 * Static helper that builds the Navigator for a MainActivity through MainActivityModule's shared
 * providers and throws if the result is null.
 */
package app.di;

import com.tornetra.client.feature.main.view.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Navigator;

public abstract class NavigatorProvider implements Factory {

    public static Navigator proxyProvideNavigator(MainActivity activity) {
        return (Navigator) Preconditions.checkNotNullFromProvides(MainActivityModule.providers.provideNavigator(activity));
    }
}
