package app.navigation;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tornetra.client.feature.announcementInfo.view.AnnouncementInfoActivity;
import com.tornetra.client.feature.authorization.view.AuthorizationActivity;
import com.tornetra.client.feature.gosauthorization.view.GosAuthorizationActivity;
import com.tornetra.client.feature.main.view.MainActivity;
import com.tornetra.client.feature.messageinfo.view.MessageInfoActivity;
import com.tornetra.client.feature.receivers.view.ReceiversActivity;
import com.tornetra.client.feature.sendmessage.view.SendMessageActivity;

import kotlin.jvm.internal.Intrinsics;

import screens.MessageInfoAction;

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
        if (screen instanceof AuthorizationScreen) {
            Intent intent = new Intent(this.getActivity(), AuthorizationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent4 = intent;
        } else if (screen instanceof MainScreen) {
            Intent intent2 = new Intent(this.getActivity(), MainActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent4 = intent2;
        } else if (screen instanceof MessageScreen) {
            Intent intent3 = new Intent(this.getActivity(), MessageInfoActivity.class);
            MessageScreen messageScreen = (MessageScreen)screen;
            intent3.putExtra("BUNDLE_MESSAGE_ID", messageScreen.getMessageId());
            intent3.putExtra("BUNDLE_MESSAGE_FOLDER_TYPE", messageScreen.getFolderType());
            // No clear-task flags: back from the message returns to the list beneath it.
            intent4 = intent3;
        } else if (screen instanceof AnnouncementInfoScreen) {
            Intent intent5 = new Intent(this.getActivity(), AnnouncementInfoActivity.class);
            intent5.putExtra("BUNDLE_ANNOUNCEMENT_ID", ((AnnouncementInfoScreen)screen).getAnnouncementId());
            // No clear-task flags, as for a message.
            intent4 = intent5;
        } else if (screen instanceof UpdatesScreen) {
            Intent intent6 = new Intent(this.getActivity(), MainActivity.class);
            // Opens MainActivity like MainScreen does; only the FLAG_TO_UPDATES extra tells the
            // two apart.
            intent6.putExtra("FLAG_TO_UPDATES", true);
            intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent4 = intent6;
        } else if (screen instanceof GosAuthorizationDoneScreen) {
            // A completed Gos login: the main screen, as MainScreen opens it.
            Intent intent7 = new Intent(this.getActivity(), MainActivity.class);
            intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent4 = intent7;
        } else if (screen instanceof MessagesScreen) {
            Intent intent8 = new Intent(this.getActivity(), MainActivity.class);
            // Like UpdatesScreen, only the FLAG_TO_MESSAGES extra tells it from MainScreen.
            intent8.putExtra("FLAG_TO_MESSAGES", true);
            intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent4 = intent8;
        } else if (screen instanceof ReceiversScreen) {
            // No clear-task flags: the recipient picker sends its result and exits back to the
            // send screen beneath it.
            intent4 = new Intent(this.getActivity(), ReceiversActivity.class);
        } else if (screen instanceof MessageInfoAction) {
            Intent intent9 = new Intent(this.getActivity(), SendMessageActivity.class);
            intent9.putExtra("BUNDLE_MESSAGE_INFO", ((MessageInfoAction)screen).getMessageInfo());
            // No clear-task flags: back from the send screen returns to the message.
            intent4 = intent9;
        } else if (screen instanceof GosAuthorizationScreen) {
            // No clear-task flags: back from the Gos login returns to the login screen.
            intent4 = new Intent(this.getActivity(), GosAuthorizationActivity.class);
        } else if (screen instanceof OpenLinkAction) {
            // Shown by whatever app handles the URL, usually the browser.
            intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse(((OpenLinkAction)screen).getUrl()));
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
