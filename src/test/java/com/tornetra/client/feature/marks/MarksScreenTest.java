package com.tornetra.client.feature.marks;

import static com.tornetra.client.feature.marks.SchoolScreenRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentMarksPageBinding;
import app.binding.ItemLessonMarksBinding;
import app.binding.ItemMarkBinding;

import com.tornetra.client.feature.marks.view.MarksFragment;
import com.tornetra.client.feature.marksPage.view.MarksPageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J16: the marks tab as the app joins it, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MarksScreenTest {

    @Rule
    public SchoolScreenRule school = new SchoolScreenRule();

    @Test
    public void showsTheMarksOfTheChosenStudentAndPeriodWithTooltips() {
        // The saved period belongs to the saved student.
        school.graph.selectionStateProvider.get().setStudentId("s1");
        school.graph.selectionStateProvider.get().setPeriodName("20240902-20241027");
        MarksFragment marks = school.show(new MarksFragment());

        waitUntil("the first period's page of Илья", () -> lessons(marks) != null && lessons(marks).getChildCount() == 2);
        assertEquals(2, marks.getBinding().spinnerContainer.spStudents.getCount());
        assertEquals("1 четверть", marks.getPeriodsSpinnerAdapter().getItem(marks.getBinding().pagerMarks.getCurrentItem()).title);
        ItemLessonMarksBinding maths = ItemLessonMarksBinding.bind(lessons(marks).getChildAt(0));
        assertEquals("Математика", maths.textLessonName.getText().toString());
        assertEquals("4.67", maths.textAverage.getText().toString());
        assertEquals(3, maths.recyclerMarks.getChildCount());
        ItemMarkBinding first = ItemMarkBinding.bind(maths.recyclerMarks.getChildAt(0));
        assertEquals("5", first.textMark.getText().toString());

        first.getRoot().performClick();
        PopupWindow tooltip = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        assertEquals("02.09.2024\nУстный ответ", ((TextView) tooltip.getContentView()).getText().toString());

        // Вера: a new student starts on the last period begun (no marks there); her first period has hers.
        marks.getBinding().spinnerContainer.spStudents.setSelection(1);
        waitUntil("Вера's last period", () -> "s2".equals(school.graph.selectionStateProvider.get().getStudentId())
                && marks.getBinding().spinnerContainer.spPeriods.getSelectedItemPosition() == 1);
        marks.getBinding().spinnerContainer.spPeriods.setSelection(0);
        waitUntil("Вера's first period", () -> lessons(marks) != null && lessons(marks).getChildCount() == 1
                && "Алгебра".equals(ItemLessonMarksBinding.bind(lessons(marks).getChildAt(0)).textLessonName.getText().toString()));
        assertEquals("20240902-20241027", school.graph.selectionStateProvider.get().getPeriodName());
    }

    @Test
    public void aPageWithoutMarksOrServerShowsTheErrorStateAndRetryLoadsIt() {
        school.graph.selectionStateProvider.get().setStudentId("s1");
        int port = Integer.parseInt(System.getProperty("school.server.url").replaceAll("\\D+", ""));
        school.server.stop();
        MarksPageFragment page = school.show(MarksPageFragment.factory.create("20240902-20241027"));
        FragmentMarksPageBinding binding = page.getBinding();

        waitUntil("the error state", () -> binding.layoutError.getVisibility() == View.VISIBLE
                && !binding.layoutRefresh.isRefreshing());
        assertEquals(0, binding.recyclerLessonsMarks.getChildCount());

        // The server is back: retry shows the marks; a period without marks shows the empty text.
        try {
            school.server.start(port);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        binding.buttonRefresh.performClick();
        waitUntil("the marks", () -> binding.recyclerLessonsMarks.getChildCount() == 2);
        assertEquals(View.GONE, binding.layoutError.getVisibility());

        MarksPageFragment empty = school.show(MarksPageFragment.factory.create("20241105-20241229"));
        waitUntil("the empty text", () -> empty.getBinding().textEmpty.getVisibility() == View.VISIBLE);
    }

    /**
     * The list of the page the pager shows (the only page fragment resumed).
     */
    private static RecyclerView lessons(MarksFragment marks) {
        for (Fragment fragment : marks.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MarksPageFragment && fragment.isResumed()) {
                return ((MarksPageFragment) fragment).getBinding().recyclerLessonsMarks;
            }
        }
        return null;
    }
}
