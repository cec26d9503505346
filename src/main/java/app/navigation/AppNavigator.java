package app.navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tornetra.client.feature.announcementInfo.view.AnnouncementInfoActivity;
import com.tornetra.client.feature.authorization.view.AuthorizationActivity;
import com.tornetra.client.feature.main.view.MainActivity;
import com.tornetra.client.feature.messageinfo.view.MessageInfoActivity;

import d9.AnnouncementInfoScreen;
import d9.AuthorizationScreen;
import d9.BaseAppNavigator;
import d9.MainScreen;
import d9.MessageInfoScreen;
import d9.UpdatesScreen;

import kotlin.jvm.internal.Intrinsics;

import xa.Screen;

/**
 * Maps screens to activity intents only; createFragment always returns null.
 */
public final class AppNavigator extends BaseAppNavigator {

    public AppNavigator(FragmentActivity activity, int containerId) {
        super(activity, containerId);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public Intent createActivityIntent(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intent intent4;
        // 268468224: start in a new task, clearing the current one
        if (screen instanceof AuthorizationScreen) {
            Intent intent = new Intent(this.getActivity(), AuthorizationActivity.class);
            intent.addFlags(268468224);
            intent4 = intent;
        } else if (screen instanceof MainScreen) {
            Intent intent2 = new Intent(this.getActivity(), MainActivity.class);
            intent2.addFlags(268468224);
            intent4 = intent2;
        } else if (screen instanceof MessageInfoScreen) {
            Intent intent3 = new Intent(this.getActivity(), MessageInfoActivity.class);
            MessageInfoScreen messageScreen = (MessageInfoScreen)screen;
            intent3.putExtra("BUNDLE_MESSAGE_ID", messageScreen.getMessageId());
            intent3.putExtra("BUNDLE_MESSAGE_FOLDER_TYPE", messageScreen.getFolderType());
            // Every branch sets the clear-task flags, including detail screens, so opening a
            // message leaves no earlier activity to go back to.
            intent3.addFlags(268468224);
            intent4 = intent3;
        } else if (screen instanceof AnnouncementInfoScreen) {
            Intent intent5 = new Intent(this.getActivity(), AnnouncementInfoActivity.class);
            intent5.putExtra("BUNDLE_ANNOUNCEMENT_ID", ((AnnouncementInfoScreen)screen).getAnnouncementId());
            intent5.addFlags(268468224);
            intent4 = intent5;
        } else if (screen instanceof UpdatesScreen) {
            Intent intent6 = new Intent(this.getActivity(), MainActivity.class);
            // Opens MainActivity like MainScreen does; only the FLAG_TO_UPDATES extra tells the
            // two apart.
            intent6.putExtra("FLAG_TO_UPDATES", true);
            intent6.addFlags(268468224);
            intent4 = intent6;
        } else {
            // Any other screen gets no intent.
            intent4 = null;
        }
        return intent4;
    }

    @Override
    public Fragment createFragment(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // No screen is shown as a fragment by this navigator.
        return null;
    }
}
