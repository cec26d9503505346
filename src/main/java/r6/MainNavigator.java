package r6;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.navigation.AppNavigator;

import com.tornetra.client.feature.main.view.MainActivity;

import d9.BaseAppNavigator;

import kotlin.jvm.internal.Intrinsics;

import xa.Screen;

/**
 * The navigator of MainActivity. It opens the same activities as AppNavigator, which it asks for
 * the intents, and likewise shows no screen as a fragment.
 */
public final class MainNavigator extends BaseAppNavigator {

    private final AppNavigator appNavigator;

    public MainNavigator(MainActivity activity, int containerId) {
        super(activity, containerId);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.appNavigator = new AppNavigator(activity, containerId);
    }

    @Override
    public Intent createActivityIntent(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        return appNavigator.createActivityIntent(screen);
    }

    @Override
    public Fragment createFragment(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        return null;
    }
}
