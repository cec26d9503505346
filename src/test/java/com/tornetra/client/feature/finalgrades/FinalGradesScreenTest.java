package com.tornetra.client.feature.finalgrades;

import static app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import app.StandIn;

import com.tornetra.client.custom.view.FinalGradesTableView;
import com.tornetra.client.feature.finalgrades.view.FinalGradesFragment;
import com.tornetra.client.feature.main.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The final grades section, opened from the main screen's drawer, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FinalGradesScreenTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void showsTheGradesTableOfTheChosenStudent() {
        MainActivity main = standIn.openMain(new Intent());
        FinalGradesFragment grades = open(main);
        assertEquals("Итоговые оценки", main.getSupportActionBar().getTitle().toString());
        FinalGradesTableView table = grades.getBinding().finalGradesTableView;

        // Three children are the header row plus two subject rows for the first student.
        waitUntil("Илья's table", () -> table.getChildCount() == 3);
        assertEquals("Предмет 1 четверть 2 четверть", row(table, 0));
        assertEquals("Математика 5 —", row(table, 1));
        assertEquals("Русский язык 4 —", row(table, 2));

        grades.getBinding().spinnerContainer.spStudents.setSelection(1);
        // Two children here are the header row and a single subject row.
        waitUntil("Вера's table", () -> table.getChildCount() == 2);
        assertEquals("Алгебра 4 —", row(table, 1));
        // The choice is written to the shared selection state, and the section opened next starts
        // from it.
        assertEquals("s2", standIn.graph.selectionStateProvider.get().getStudentId());

        // Opened again, the section starts on the saved student; with the server down it offers a retry.
        FinalGradesFragment again = open(main);
        waitUntil("Вера's table again", () -> again.getBinding().finalGradesTableView.getChildCount() == 2);
        // Position 1 shows the reopened section restored the second student rather than starting
        // on the first.
        assertEquals(1, again.getBinding().spinnerContainer.spStudents.getSelectedItemPosition());

        standIn.server.stop();
        FinalGradesFragment failed = open(main);
        // Waiting for refreshing to end as well as for the empty view keeps the assertions from
        // reading a load still in progress.
        waitUntil("the retry offer", () -> failed.getBinding().emptyListContainer.getVisibility() == View.VISIBLE
                && !failed.getBinding().layoutRefresh.isRefreshing());
        assertEquals(0, failed.getBinding().finalGradesTableView.getChildCount());
        assertEquals("Не удалось загрузить данные", failed.getBinding().emptyListMessage.getText().toString());
    }

    /**
     * Each call taps the drawer row again and returns the section fragment shown afterwards.
     */
    private static FinalGradesFragment open(MainActivity main) {
        StandIn.tapDrawerRow(main, "Итоговые оценки");
        return (FinalGradesFragment) StandIn.section(main);
    }

    /**
     * Joins the text of the first three cells of the given row with single spaces; for example,
     * the header row reads "Предмет 1 четверть 2 четверть".
     */
    private static String row(FinalGradesTableView table, int row) {
        TableRow cells = (TableRow) table.getChildAt(row);
        return ((TextView) cells.getChildAt(0)).getText() + " " + ((TextView) cells.getChildAt(1)).getText()
                + " " + ((TextView) cells.getChildAt(2)).getText();
    }
}
