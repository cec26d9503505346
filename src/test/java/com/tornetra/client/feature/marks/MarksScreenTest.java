package com.tornetra.client.feature.marks;

import static app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.StandIn;
import app.binding.FragmentMarksPageBinding;
import app.binding.ItemLessonMarksBinding;
import app.binding.ItemMarkBinding;

import com.tornetra.client.feature.main.view.MainActivity;
import com.tornetra.client.feature.marks.view.MarksFragment;
import com.tornetra.client.feature.marksPage.view.MarksPageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The marks tab of the main screen, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MarksScreenTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void showsTheMarksOfTheChosenStudentAndPeriodWithTooltips() throws Exception {
        MainActivity main = standIn.openMain(new Intent());
        main.getBinding().layoutMarks.performClick();
        MarksFragment marks = (MarksFragment) StandIn.section(main);

        // Илья starts on the last period begun, which has no marks of his.
        waitUntil("the empty period", () -> page(marks) != null && page(marks).textEmpty.getVisibility() == View.VISIBLE);
        // Position 1 of the period spinner is the last period begun for this student.
        assertEquals(1, marks.getBinding().spinnerContainer.spPeriods.getSelectedItemPosition());
        // Two entries, one for each student of the signed-in parent.
        assertEquals(2, marks.getBinding().spinnerContainer.spStudents.getCount());

        marks.getBinding().spinnerContainer.spPeriods.setSelection(0);
        // The first period has two lesson rows, and the lines below read the first of them.
        waitUntil("the first period's marks", () -> page(marks).recyclerLessonsMarks.getChildCount() == 2);
        assertEquals("1 четверть", marks.getPeriodsSpinnerAdapter().getItem(marks.getBinding().pagerMarks.getCurrentItem()).title);
        ItemLessonMarksBinding maths = ItemLessonMarksBinding.bind(page(marks).recyclerLessonsMarks.getChildAt(0));
        assertEquals("Математика", maths.textLessonName.getText().toString());
        // The average is printed with two decimals for the three marks in this row.
        assertEquals("4.67", maths.textAverage.getText().toString());
        assertEquals(3, maths.recyclerMarks.getChildCount());
        ItemMarkBinding first = ItemMarkBinding.bind(maths.recyclerMarks.getChildAt(0));
        assertEquals("5", first.textMark.getText().toString());

        first.getRoot().performClick();
        // Tapping a mark opens a PopupWindow, and the shadow application records the latest one
        // shown.
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        // The tooltip text is the mark's date, a newline, then its kind of work.
        assertEquals("02.09.2024\nУстный ответ", ((TextView) tooltip.getContentView()).getText().toString());

        // Вера, with the server down: a new student starts on the last period begun; the first
        // period's page shows the error state and retry loads it.
        int port = Integer.parseInt(standIn.url.replaceAll("\\D+", ""));
        // The port is parsed before the stop so the server can be restarted at the same address
        // below; while it is down, the student switch must end in the error state.
        standIn.server.stop();
        marks.getBinding().spinnerContainer.spStudents.setSelection(1);
        // All three must hold together: the selection state holds s2, the period spinner moved to
        // the last period begun, and that page failed to load.
        waitUntil("Вера's last period", () -> "s2".equals(standIn.graph.selectionStateProvider.get().getStudentId())
                && marks.getBinding().spinnerContainer.spPeriods.getSelectedItemPosition() == 1
                && page(marks).layoutError.getVisibility() == View.VISIBLE);
        // The failed page is kept so the next wait can tell when the pager has put up a different
        // page.
        FragmentMarksPageBinding last = page(marks);
        marks.getBinding().spinnerContainer.spPeriods.setSelection(0);
        // Requiring refreshing to have stopped as well as the error layout to show avoids reading
        // a page that is still loading.
        waitUntil("the error state", () -> page(marks) != null && page(marks) != last
                && page(marks).layoutError.getVisibility() == View.VISIBLE && !page(marks).layoutRefresh.isRefreshing());
        assertEquals(0, page(marks).recyclerLessonsMarks.getChildCount());
        // Restarting before the refresh tap lets the retry reach the server.
        standIn.server.start(port);
        page(marks).buttonRefresh.performClick();
        waitUntil("Вера's first period", () -> page(marks).recyclerLessonsMarks.getChildCount() == 1
                && "Алгебра".equals(ItemLessonMarksBinding.bind(page(marks).recyclerLessonsMarks.getChildAt(0)).textLessonName.getText().toString()));
        assertEquals(View.GONE, page(marks).layoutError.getVisibility());
        assertEquals("s2", standIn.graph.selectionStateProvider.get().getStudentId());
        // The saved period name is the first period's date range, so the successful retry left
        // that period stored in the selection state.
        assertEquals("20240902-20241027", standIn.graph.selectionStateProvider.get().getPeriodName());
    }

    /**
     * The page the pager shows (the only page fragment resumed).
     */
    private static FragmentMarksPageBinding page(MarksFragment marks) {
        // Other page fragments can sit in the child manager, so the resumed one is taken as the
        // page in view.
        for (Fragment fragment : marks.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MarksPageFragment && fragment.isResumed()) {
                return ((MarksPageFragment) fragment).getBinding();
            }
        }
        // Null while no page is resumed yet, which the waits above allow for.
        return null;
    }
}
