/*
 * Robolectric tests of the updates section of MainActivity, run on data in which the StandIn rule
 * marks every student's feed as paid. Each test opens the section through open(), then works it
 * through the fragment's binding, adapter and presenter. It reads the list through rows(), which
 * binds every adapter position and not only those on screen. scrollTo() with a main-looper idle
 * lets the list react to a scroll as it would in a frame, and waitUntil polls until the adapter or
 * a layout reaches the expected state.
 */
package com.tornetra.client.feature.updates;

import static app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.StandIn;

import com.tornetra.client.feature.main.view.MainActivity;
import com.tornetra.client.feature.updates.view.UpdatesFragment;

import paging.UpdatesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The updates section, opened from the main screen's drawer, against the stand-in with the
 * feed paid for every student.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatesFragmentTest {

    /**
     * JUnit builds a new rule for each test, so the updatesPaid flag added here to every element
     * of the data's students array holds for one test only.
     */
    @Rule
    public final StandIn standIn = new StandIn(data -> data.getAsJsonArray("students")
            .forEach(student -> student.getAsJsonObject().addProperty("updatesPaid", true)));

    private UpdatesFragment open() {
        MainActivity main = standIn.openMain(new Intent());
        StandIn.tapDrawerRow(main, "Обновления");
        return (UpdatesFragment) StandIn.section(main);
    }

    /**
     * Each position gets a fresh holder of view type 0 that is bound but never attached, so rows
     * scrolled off screen are read too. Every row's itemView is cast to TextView, headers and the
     * retry row included.
     */
    private static List<String> rows(UpdatesFragment fragment) {
        RecyclerView list = fragment.getBinding().recyclerUpdates;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < fragment.getAdapter().getItemCount(); i++) {
            UpdatesAdapter.RowHolder row = fragment.getAdapter().onCreateViewHolder(list, 0);
            fragment.getAdapter().onBindViewHolder(row, i);
            texts.add(((TextView) row.itemView).getText().toString());
        }
        return texts;
    }

    /**
     * Scrolls the list as a user would, to its end or (position 0) to its top.
     */
    private static void scrollTo(UpdatesFragment fragment, int position) {
        RecyclerView list = fragment.getBinding().recyclerUpdates;
        // A negative position means the last row: with 15 rows it scrolls to index 14.
        list.scrollToPosition(position < 0 ? list.getAdapter().getItemCount() - 1 : position);
        // Measuring at the list's own size and laying it out in place applies the pending scroll
        // at once, without waiting for a frame. Idling the main looper then runs whatever that
        // posted.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheChosenStudentsUpdatesPageByPageAndRefreshes() throws Exception {
        UpdatesFragment fragment = open();
        // s1: 3 latest entries (10–12 September) and 11 older ones, 10 to a page.
        waitUntil("the first page", () -> fragment.getAdapter().getDataSize() == 15);
        // With 3 latest and 10 older entries the rows are: 0, the "Новое" header; 1–3, the latest
        // entries, newest first; 4, the "Ранее" header; 5–14, the first ten older entries. That
        // gives 1 + 3 + 1 + 10 = 15.
        List<String> rows = rows(fragment);
        assertEquals("Новое", rows.get(0));
        assertEquals("12 сентября  Отличная работа у доски", rows.get(1));
        assertEquals("10 сентября  ! Разговаривал на уроке", rows.get(3));
        assertEquals("Ранее", rows.get(4));
        assertEquals("9 сентября  Математика: 5", rows.get(5));

        scrollTo(fragment, -1);
        // The second page brings the one remaining older entry, so the data grows from 15 to 16
        // and the new row lands at index 15.
        waitUntil("the second page", () -> fragment.getAdapter().getDataSize() == 16);
        assertEquals("2 сентября  Родительское собрание 10 сентября", rows(fragment).get(15));
        // Page 2 was the last: reaching the end again loads nothing.
        scrollTo(fragment, -1);
        fragment.reload();
        // waitUntil cannot show that nothing arrives, so a fixed pause and an idle give any load
        // time to land before the count is checked. An added page or an extra row would push the
        // count past 16.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, fragment.getAdapter().getItemCount());

        // A refresh starts again at page one.
        scrollTo(fragment, 0);
        fragment.getPresenter().refreshUpdates();
        // Dropping back to 15 shows that the refresh replaced the second page rather than adding
        // to it.
        waitUntil("the refreshed first page", () -> fragment.getAdapter().getDataSize() == 15);
        scrollTo(fragment, -1);
        waitUntil("the second page again", () -> fragment.getAdapter().getDataSize() == 16);

        fragment.getBinding().layoutStudents.spStudents.setSelection(1);
        waitUntil("Вера's feed", () -> fragment.getAdapter().getDataSize() == 5);
        assertEquals("6 сентября  ! Нет тетради", rows(fragment).get(1));
    }

    @Test
    public void aFailedLoadShowsTheCacheOrTheErrorLayoutAndRetryLoadsAgain() throws Exception {
        UpdatesFragment fragment = open();
        waitUntil("the first page", () -> fragment.getAdapter().getDataSize() == 15);

        int port = Integer.parseInt(standIn.url.replaceAll("\\D+", ""));
        standIn.server.stop();
        // A failed refresh keeps the cached feed and offers a retry row under it.
        scrollTo(fragment, 0);
        fragment.getPresenter().refreshUpdates();
        // The list has 16 items for 15 data rows: the cached rows stay, and the retry row is the
        // extra item at index 15.
        waitUntil("the retry row", () -> fragment.getAdapter().getItemCount() == 16 && rows(fragment).get(15).equals("Повторить"));
        // A student with nothing cached gets the error layout.
        fragment.getBinding().layoutStudents.spStudents.setSelection(1);
        waitUntil("the error layout", () -> fragment.getBinding().layoutError.getVisibility() == View.VISIBLE);
        assertEquals(0, fragment.getAdapter().getDataSize());

        standIn.server.start(port);
        fragment.getBinding().buttonRefresh.performClick();
        waitUntil("Вера's feed", () -> fragment.getAdapter().getDataSize() == 5);
        assertEquals(View.GONE, fragment.getBinding().layoutError.getVisibility());
    }
}
