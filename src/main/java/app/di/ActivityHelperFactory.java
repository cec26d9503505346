/*
 * Dagger factory that turns a provided MainActivity into a TooltipDelegate. get pulls the activity
 * from the held provider and hands it to the static proxy, which asks MainActivityModule.providers
 * for the delegate and checks the result.
 */
package app.di;

import com.tornetra.client.feature.main.view.MainActivity;

import tooltip.TooltipDelegate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a TooltipDelegate. Each get builds a new delegate from whatever MainActivity the
 * provider returns; nothing is reused.
 */
public final class ActivityHelperFactory implements Factory {

    public final Provider activityProvider;

    public ActivityHelperFactory(Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public TooltipDelegate get() {
        // The provider is untyped, so the cast fails with ClassCastException if it yields anything
        // other than a MainActivity.
        return proxyProvideActivityHelper((MainActivity) activityProvider.get());
    }

    public static ActivityHelperFactory create(Provider activityProvider) {
        return new ActivityHelperFactory(activityProvider);
    }

    public static TooltipDelegate proxyProvideActivityHelper(MainActivity activity) {
        // checkNotNullFromProvides throws rather than let a null from the module method reach the
        // caller.
        return (TooltipDelegate) Preconditions.checkNotNullFromProvides(
                MainActivityModule.providers.provideActivityHelper(activity));
    }
}
