package app.navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tornetra.client.feature.authorization.view.AuthorizationActivity;
import com.tornetra.client.feature.gosauthorization.view.GosAuthorizationActivity;

import d9.AuthorizationScreen;
import d9.BaseAppNavigator;
import d9.GosAuthorizationScreen;
import d9.MainScreen;
import d9.NavigationCommand;

import xa.Screen;

/**
 * The navigator of the two sign-in screens: the screens they open, as AppNavigator opens them.
 * AppNavigator itself names every activity of the app, some of which are built separately, so
 * the sign-in screens use this one until it is in the build; MainActivity is named by its class
 * name for the same reason.
 */
public final class SignInNavigator extends BaseAppNavigator {
    static final String MAIN_ACTIVITY = "com.tornetra.client.feature.main.view.MainActivity";

    public SignInNavigator(FragmentActivity activity, int containerId) {
        super(activity, containerId);
    }

    @Override
    public Intent createActivityIntent(Screen screen) {
        if (screen instanceof MainScreen || screen instanceof NavigationCommand) {
            return new Intent().setClassName(getActivity(), MAIN_ACTIVITY)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (screen instanceof AuthorizationScreen) {
            return new Intent(getActivity(), AuthorizationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (screen instanceof GosAuthorizationScreen) {
            // No clear-task flags: back from the state-services sign-in returns to the login screen.
            return new Intent(getActivity(), GosAuthorizationActivity.class);
        }
        return null;
    }

    @Override
    public Fragment createFragment(Screen screen) {
        return null;
    }
}
