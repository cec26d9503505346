/*
 * Enlarges the announcements array of school.json through the StandIn rule, then checks from the
 * main screen that a preset badge count shows and is hidden once the tab opens, that the list
 * loads in pages of 20 and ends at 23 items, that an item click starts the info screen without
 * clearing the task, and that the info screen shows the author, attachment and date. The started
 * intent is built into the info screen by hand, and texts() gathers every visible string for the
 * final checks.
 */
package app.announcements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.StandIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornetra.client.feature.announcementInfo.view.AnnouncementInfoActivity;
import com.tornetra.client.feature.announcements.view.AnnouncementsFragment;
import com.tornetra.client.feature.main.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

import model.NotificationType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.tornetra.kursk.R;

/**
 * The announcements list from the main screen's Announcements tab, and one announcement
 * opened from it, against the school-server stand-in; 20 copies of the oldest announcement
 * make a second, short page.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {
    @Rule
    public final StandIn standIn = new StandIn(data -> {
        // Copies entry 0 twenty times with ids "copy0" to "copy19"; the test expects 23 in all, so
        // the file's own entries number three, which fill a first page of 20 and a second page of
        // 3.
        JsonArray announcements = data.getAsJsonArray("announcements");
        for (int i = 0; i < 20; i++) {
            // deepCopy keeps each added object apart from the original, so setting its id leaves
            // entry 0 untouched.
            JsonObject copy = announcements.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "copy" + i);
            announcements.add(copy);
        }
    });

    @Test
    public void theTabListsTheAnnouncementsNewestFirstPagedClearsTheBadgeAndOpensOne() {
        // Set before the main screen is built, so the badge starts at 2.
        standIn.graph.notificationDispatcherProvider.get().setCount(NotificationType.ANNOUNCEMENT, 2);
        MainActivity main = standIn.openMain(new Intent());
        assertEquals("2", main.getBinding().textBadgeAnnouncements.getText().toString());
        main.getBinding().layoutAnnouncements.performClick();
        // section() can still return the previous fragment, so the fragment's type is polled for.
        StandIn.waitUntil("the section", () -> StandIn.section(main) instanceof AnnouncementsFragment);
        RecyclerView list = ((AnnouncementsFragment) StandIn.section(main)).getBinding().recyclerAnnouncements;
        // 20 items means only the first page has loaded.
        StandIn.waitUntil("the first page", () -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, main.getBinding().textBadgeAnnouncements.getVisibility());
        // Position 0 holds the newest announcement, so its title checks the ordering.
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textTitle);
        assertEquals("Родительское собрание", title.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Read now because Robolectric only records the started intent; it is built into the info
        // screen after the paging checks.
        Intent opened = shadowOf(main).getNextStartedActivity();
        // It opens over the list, so back returns to it.
        assertEquals(0, opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Scrolling far past the end makes the list ask for the next page; 23 items is 20 from the
        // first page plus 3 from the second.
        list.scrollBy(0, 1_000_000);
        StandIn.waitUntil("the second page", () -> list.getAdapter().getItemCount() == 23);
        list.scrollBy(0, 1_000_000);
        StandIn.waitUntil("no third page", () -> list.getAdapter().getItemCount() == 23);

        // Built from the recorded intent, so the info screen gets exactly the extras the list item
        // sent.
        AnnouncementInfoActivity activity = Robolectric.buildActivity(AnnouncementInfoActivity.class, opened).setup().get();
        StandIn.waitUntil("the announcement", () -> texts(activity.getWindow().getDecorView()).contains("Расписание звонков"));
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Орлова Мария", "raspisanie.txt")));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.contains("5 сентября 2024")));
    }

    /**
     * Collects the text of every TextView in the tree, depth-first in child order; views that are
     * neither TextViews nor ViewGroups add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
