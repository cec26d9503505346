/*
 * Checks how the diary behaves offline. A week is loaded while the server runs, then the server is
 * stopped and the page is refreshed. The no-internet message must appear while the same items stay
 * on screen and the error layout stays hidden. A week that was never loaded must instead show the
 * error layout with no items.
 */
package app.diary;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.StandIn;

import com.tornetra.client.feature.diary.view.DiaryFragment;
import com.tornetra.client.feature.diaryPage.view.DiaryPageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.tornetra.kursk.R;

/**
 * Offline: a week read before comes from the cache with the error message; a week never read shows
 * the error state.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryOfflineTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void offlineTheCachedWeekIsShownWithTheErrorAndAnUnreadWeekShowsTheErrorState() {
        DiaryFragment diary = DiaryScreenTest.openDiary(standIn);
        DiaryPageFragment page = DiaryScreenTest.showWeek(diary, "20240902-20240908");
        // The item count before going offline; the refresh must leave it unchanged.
        int shown = page.getAdapter().getItemCount();
        standIn.server.stop();

        page.getBinding().buttonRefresh.performClick();
        String noInternet = RuntimeEnvironment.getApplication().getString(R.string.error_no_internet);
        // The message is searched for in the whole window's view tree, because it need not be
        // inside the page's own views.
        StandIn.waitUntil("the error", () -> DiaryScreenTest.texts(page.requireActivity().getWindow().getDecorView()).contains(noInternet));
        assertEquals(shown, page.getAdapter().getItemCount());
        // Because data is shown, the refresh failure must not switch the page to its full error
        // layout.
        assertEquals(View.GONE, page.getBinding().layoutError.getVisibility());

        String unreadWeek = "20241007-20241013";
        // Selecting a spinner index moves the pager to that week; the index comes from the pager's
        // own week order.
        diary.getBinding().marksSpinner.spPeriods.setSelection(DiaryScreenTest.weekPeriods(diary).indexOf(unreadWeek));
        StandIn.waitUntil("the error state", () -> DiaryScreenTest.page(diary, unreadWeek) != null
                && DiaryScreenTest.page(diary, unreadWeek).getBinding().layoutError.getVisibility() == View.VISIBLE);
        // Nothing was stored for this week, so the error state comes with an empty adapter.
        assertEquals(0, DiaryScreenTest.page(diary, unreadWeek).getAdapter().getItemCount());
    }
}
