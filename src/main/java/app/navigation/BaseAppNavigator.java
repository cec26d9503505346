package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation.Back;
import app.navigation.Command;
import app.navigation.Forward;
import app.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the Router's commands to one activity. A screen is opened as an activity when the
 * subclass gives an intent for it, otherwise as a fragment in the container view when it gives a
 * fragment; a screen with neither is ignored. Back finishes the activity.
 */
public abstract class BaseAppNavigator implements Navigator {

    private final FragmentActivity activity;

    private final int containerId;

    public BaseAppNavigator(FragmentActivity activity, int containerId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.containerId = containerId;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public abstract Intent createActivityIntent(Screen screen);

    public abstract Fragment createFragment(Screen screen);

    @Override
    public void applyCommand(Command command) {
        Intrinsics.checkNotNullParameter(command, "command");
        if (command instanceof Forward) {
            forward(((Forward) command).getScreen());
        } else if (command instanceof Back) {
            activity.finish();
        }
    }

    private void forward(Screen screen) {
        Intent intent = createActivityIntent(screen);
        if (intent != null) {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A link intent may have no app to handle it; the screen then stays as it is.
            }
            return;
        }
        Fragment fragment = createFragment(screen);
        if (fragment != null) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(containerId, fragment)
                    .commit();
        }
    }
}
