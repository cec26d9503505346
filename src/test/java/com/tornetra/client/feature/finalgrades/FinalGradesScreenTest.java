package com.tornetra.client.feature.finalgrades;

import static com.tornetra.client.feature.marks.SchoolScreenRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import app.binding.FragmentFinalGradesBinding;

import com.tornetra.client.custom.view.FinalGradesTableView;
import com.tornetra.client.feature.finalgrades.view.FinalGradesFragment;
import com.tornetra.client.feature.marks.SchoolScreenRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J17: the final grades section as the app joins it, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FinalGradesScreenTest {

    @Rule
    public SchoolScreenRule school = new SchoolScreenRule();

    @Test
    public void showsTheGradesTableOfTheChosenStudent() {
        FinalGradesFragment grades = school.show(new FinalGradesFragment());
        FinalGradesTableView table = grades.getBinding().finalGradesTableView;

        waitUntil("Илья's table", () -> table.getChildCount() == 3);
        assertEquals("Предмет 1 четверть 2 четверть", row(table, 0));
        assertEquals("Математика 5 —", row(table, 1));
        assertEquals("Русский язык 4 —", row(table, 2));

        grades.getBinding().spinnerContainer.spStudents.setSelection(1);
        waitUntil("Вера's table", () -> table.getChildCount() == 2);
        assertEquals("Алгебра 4 —", row(table, 1));
        assertEquals("s2", school.graph.selectionStateProvider.get().getStudentId());
    }

    @Test
    public void opensOnTheSavedStudentAndOffersRetryWhenTheServerFails() {
        school.graph.selectionStateProvider.get().setStudentId("s2");
        FinalGradesFragment grades = school.show(new FinalGradesFragment());
        FragmentFinalGradesBinding binding = grades.getBinding();
        waitUntil("Вера's table", () -> binding.finalGradesTableView.getChildCount() == 2);
        assertEquals(1, binding.spinnerContainer.spStudents.getSelectedItemPosition());

        school.server.stop();
        FinalGradesFragment failed = school.show(new FinalGradesFragment());
        waitUntil("the retry offer", () -> failed.getBinding().emptyListContainer.getVisibility() == View.VISIBLE
                && !failed.getBinding().layoutRefresh.isRefreshing());
        assertEquals(0, failed.getBinding().finalGradesTableView.getChildCount());
    }

    private static String row(FinalGradesTableView table, int row) {
        TableRow cells = (TableRow) table.getChildAt(row);
        return ((TextView) cells.getChildAt(0)).getText() + " " + ((TextView) cells.getChildAt(1)).getText()
                + " " + ((TextView) cells.getChildAt(2)).getText();
    }
}
