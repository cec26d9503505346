package app.di;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation.OpenLinkAction;

import d9.BaseAppNavigator;

import xa.Screen;

/**
 * The navigator of the profile screen: it opens links in the app that handles them, as
 * AppNavigator does, and no other screen (AppNavigator can take its place once it builds).
 */
public final class LinkNavigator extends BaseAppNavigator {

    public LinkNavigator(FragmentActivity activity) {
        super(activity, 0);
    }

    @Override
    public Intent createActivityIntent(Screen screen) {
        return screen instanceof OpenLinkAction
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(((OpenLinkAction) screen).getUrl())) : null;
    }

    @Override
    public Fragment createFragment(Screen screen) {
        return null;
    }
}
