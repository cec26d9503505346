/*
 * Turns screens into what MainActivity shows. BaseAppNavigator first asks for an intent, which
 * comes from a private AppNavigator built on the same activity and container. Only when that
 * intent is null does it fall back to createFragment, which maps the main screen's section screens
 * to new fragments placed in the container. A section screen therefore appears as a fragment only
 * when AppNavigator gives no intent for it.
 */
package app.navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.navigation.AppNavigator;

import com.tornetra.client.feature.main.view.MainActivity;

import com.tornetra.client.feature.announcements.view.AnnouncementsFragment;
import com.tornetra.client.feature.diary.view.DiaryFragment;
import com.tornetra.client.feature.extraMenuItemInfo.view.ExtraMenuItemFragment;
import com.tornetra.client.feature.finalgrades.view.FinalGradesFragment;
import com.tornetra.client.feature.marks.view.MarksFragment;
import com.tornetra.client.feature.schedule.view.ScheduleFragment;
import com.tornetra.client.feature.updates.view.UpdatesFragment;


import kotlin.jvm.internal.Intrinsics;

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
        // A non-null intent here wins: BaseAppNavigator starts it and never asks createFragment
        // for the same screen.
        return appNavigator.createActivityIntent(screen);
    }

    @Override
    public Fragment createFragment(Screen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        return sectionFragment(screen);
    }

    /**
     * The main screen's sections, shown in its container; any other screen gets no fragment.
     */
    private static Fragment sectionFragment(Screen screen) {
        // Each section screen class is final, so these instanceof tests are exact and at most one
        // branch matches. Every call builds a new fragment, and the replace in BaseAppNavigator
        // swaps it in, so returning to a section rebuilds it.
        if (screen instanceof DiarySectionScreen) {
            return new DiaryFragment();
        } else if (screen instanceof MarksSectionScreen) {
            return new MarksFragment();
        } else if (screen instanceof MessagesSectionScreen) {
            return new com.tornetra.client.feature.messages.view.MessagesFragment();
        } else if (screen instanceof UpdatesSectionScreen) {
            return new UpdatesFragment();
        } else if (screen instanceof ScheduleSectionScreen) {
            return new ScheduleFragment();
        } else if (screen instanceof AnnouncementsSectionScreen) {
            return new AnnouncementsFragment();
        } else if (screen instanceof ExtraMenuSectionScreen) {
            ExtraMenuSectionScreen section = (ExtraMenuSectionScreen) screen;
            // The only section that takes arguments: the screen's title and url go to the fragment
            // factory.
            return ExtraMenuItemFragment.Companion.newInstance(section.getTitle(), section.getUrl(), true);
        } else if (screen instanceof FinalGradesSectionScreen) {
            return new FinalGradesFragment();
        }
        // Null means BaseAppNavigator does nothing for this screen, for example MainScreen when
        // AppNavigator also gave no intent.
        return null;
    }
}
