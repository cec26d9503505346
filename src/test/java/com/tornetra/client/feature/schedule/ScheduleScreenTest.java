package com.tornetra.client.feature.schedule;

import static app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.StandIn;
import app.binding.ItemLessonScheduleBinding;
import app.di.ScheduleGraph;

import com.tornetra.client.feature.main.view.MainActivity;
import com.tornetra.client.feature.schedule.view.ScheduleFragment;
import com.tornetra.client.feature.schedulePage.view.SchedulePageFragment;
import com.tornetra.data.model.schedule.ScheduleNwModel;

import feed.LessonItem;

import io.reactivex.schedulers.Schedulers;
import feed.TaskItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schedule.ScheduleLesson;

import spinner.PeriodsSpinnerAdapter;

/**
 * The schedule section, opened from the main screen's drawer, against the school-server stand-in,
 * signed in as the parent of s1 (5А) and s2.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreenTest {

    /**
     * The first week's key, matched against the week argument each page carries.
     */
    private static final String FIRST_WEEK = "20240902-20240908";

    @Rule
    public final StandIn standIn = new StandIn();

    private ScheduleFragment schedule;

    @Before
    public void openTheSchedule() {
        MainActivity main = standIn.openMain(new Intent());
        // The diary's start-up sync stores s1's periods, then s2's; a late write would also reach
        // the schedule's weeks while the test swipes, so the schedule opens once it is done.
        waitUntil("the start-up sync", () -> !standIn.graph.databaseProvider.get().periodDao().getPeriods("s2").blockingFirst().isEmpty());
        StandIn.tapDrawerRow(main, "Расписание");
        schedule = (ScheduleFragment) StandIn.section(main);
        // The current week is the stand-in's last one; the user swipes back to the first week.
        waitUntil("the weeks", () -> schedule.getAdapter().getItemCount() > 0);
        // false skips smooth scrolling, so the pager changes page at once.
        schedule.getBinding().pagerSchedule.setCurrentItem(0, false);
        // The page is created first and its rows arrive later, so the wait requires both.
        waitUntil("the first week", () -> page(FIRST_WEEK) != null && page(FIRST_WEEK).getAdapter().getItemCount() > 0);
    }

    @Test
    public void theWeekListsEachDayUnderItsDateWithItsLessonsAndTasks() {
        // Rows mix types; for example, index 0 is Monday's date header, index 1 its first lesson
        // and index 2 that lesson's task.
        List<Object> rows = page(FIRST_WEEK).getAdapter().getItems();
        assertEquals("понедельник, 2 сентября", ((ScheduleLesson) rows.get(0)).getLabel());
        LessonItem first = (LessonItem) rows.get(1);
        assertEquals("Математика", first.getTitle());
        assertEquals("08:30–09:15", first.getTimeRange());
        assertEquals("№ 1–5 на с. 7", ((TaskItem) rows.get(2)).getAnnotation());
        assertTrue(rows.stream().anyMatch(row -> row instanceof ScheduleLesson
                && ((ScheduleLesson) row).getLabel().equals("пятница, 6 сентября")));
        // The week page swiped to is not the current week's, so the spinner follows the pager.
        assertEquals(0, schedule.getBinding().spinnerContainer.spPeriods.getSelectedItemPosition());
        // The periods become Monday-to-Sunday weeks: the second period begins on Tuesday 5 November.
        assertEquals(16, schedule.getBinding().spinnerContainer.spPeriods.getCount());
        // Weeks 0 to 7 cover the first period, 2 September to 27 October, and no entry is made for
        // the gap before the next period, so index 8 is the week whose Monday, 4 November, comes
        // before that period's Tuesday start.
        assertEquals("4 ноября-10 ноября", ((PeriodsSpinnerAdapter.Item) schedule.getBinding().spinnerContainer.spPeriods.getItemAtPosition(8)).title);
        // A later answer without lessons empties the page and says so.
        page(FIRST_WEEK).showSchedule(new ArrayList<>(), -1);
        assertEquals(0, page(FIRST_WEEK).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page(FIRST_WEEK).getBinding().textEmpty.getVisibility());
    }

    @Test
    public void theWeekSwipedToStaysChosenWhenTheWeeksComeAgain() {
        // The week chosen by the swipe in setup, read before the weeks are synced again.
        String chosen = standIn.graph.selectionStateProvider.get().getWeekName();
        // The test takes a new callback object as the sign that the week list was rebuilt.
        Object shown = schedule.periodPageCallback;
        // The sync runs on an IO thread, and blockingAwait holds the test until it completes.
        new ScheduleGraph(standIn.graph).periodRepository().syncPeriods().subscribeOn(Schedulers.io()).blockingAwait();
        waitUntil("the weeks again", () -> schedule.periodPageCallback != shown);
        assertEquals(chosen, standIn.graph.selectionStateProvider.get().getWeekName());
        // Position 0 shows the spinner still on the first week rather than on the current one.
        assertEquals(0, schedule.getBinding().spinnerContainer.spPeriods.getSelectedItemPosition());
    }

    @Test
    public void aRowsMarkCancelsThenRegistersTheAppointmentOnTheServer() {
        // Row 1 is Monday's first lesson, below the date header at row 0.
        SchedulePageFragment page = page(FIRST_WEEK);
        // Lesson 1 on 2 September: the stand-in has s1 registered for it.
        assertTrue(((LessonItem) page.getAdapter().getItems().get(1)).getState().isRegistered());
        // The same mark toggles the registration: a tap on a registered lesson cancels it, and the
        // next tap registers it again.
        tapMarkOfRow(page, 1);
        waitUntil("the cancelled row", () -> !((LessonItem) page.getAdapter().getItems().get(1)).getState().isRegistered());
        waitUntil("the cancel message", () -> hasText(page.requireActivity().findViewById(android.R.id.content), "Запись на занятие отменена"));
        // serverFlag asks the server directly, so this checks that the cancellation reached the
        // server, not only the row.
        assertFalse(serverFlag("5А-20240902-1"));

        tapMarkOfRow(page, 1);
        waitUntil("the registered row", () -> ((LessonItem) page.getAdapter().getItems().get(1)).getState().isRegistered());
        waitUntil("the register message", () -> hasText(page.requireActivity().findViewById(android.R.id.content), "Вы записались на занятие"));
        assertTrue(serverFlag("5А-20240902-1"));
    }

    @Test
    public void aWeekThatCannotBeLoadedShowsTheErrorAndRefreshLoadsItAgain() throws Exception {
        // Strips every non-digit from the URL to get the port, so this relies on the port being
        // the URL's only digits.
        int port = Integer.parseInt(standIn.url.replaceAll("\\D+", ""));
        standIn.server.stop();
        String secondWeek = "20240909-20240915";
        // Moving to the second week creates a fresh page that must load while the server is down.
        schedule.getBinding().pagerSchedule.setCurrentItem(1, false);
        waitUntil("the error", () -> page(secondWeek) != null && page(secondWeek).getBinding().layoutError.getVisibility() == View.VISIBLE);
        assertEquals(0, page(secondWeek).getAdapter().getItemCount());

        // The server restarts on the same port that the app's URL points at, before refresh is
        // tapped.
        standIn.server.start(port);
        page(secondWeek).getBinding().buttonRefresh.performClick();
        waitUntil("the second week", () -> page(secondWeek).getAdapter().getItemCount() > 0);
        assertEquals("понедельник, 9 сентября", ((ScheduleLesson) page(secondWeek).getAdapter().getItems().get(0)).getLabel());
    }

    /**
     * Matches on the week argument rather than on position, since several week pages can exist in
     * the child manager at once; returns null until the page exists.
     */
    private SchedulePageFragment page(String week) {
        for (Fragment fragment : schedule.getChildFragmentManager().getFragments()) {
            if (fragment instanceof SchedulePageFragment
                    && week.equals(fragment.requireArguments().getString("BUNDLE_WEEK_PERIOD"))) {
                return (SchedulePageFragment) fragment;
            }
        }
        return null;
    }

    private void tapMarkOfRow(SchedulePageFragment page, int position) {
        RecyclerView recycler = page.getBinding().recyclerSchedule;
        // The holder for a position can be absent until the RecyclerView has laid out that row, so
        // the test waits for it.
        waitUntil("the row", () -> recycler.findViewHolderForAdapterPosition(position) != null);
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        // performClick returns true only when a click listener ran, so this also checks that the
        // mark is clickable.
        assertTrue(ItemLessonScheduleBinding.bind(row).imageComment.performClick());
    }

    private boolean serverFlag(String registerId) {
        // Fetches a single day, 2 September, for class 5А and student s1, blocking until the
        // server answers.
        List<ScheduleNwModel> days = (List<ScheduleNwModel>) new ScheduleGraph(standIn.graph).scheduleRepository()
                .getSchedule("5А", "s1", "20240902-20240902").blockingGet().getData();
        // Null when no lesson has that register id, and assertNotNull then fails the test instead
        // of a NullPointerException.
        ScheduleNwModel.Lesson lesson = days.get(0).getLessons().stream()
                .filter(it -> it.getRegisterId().equals(registerId)).findFirst().orElse(null);
        assertNotNull(lesson);
        // The tests read this flag as the registration: false after the cancel and true after
        // registering.
        return lesson.isFlagged();
    }

    /**
     * Searches the view and every view below it for the text; the tests call it on the activity's
     * content view to find the messages shown after a tap.
     */
    private static boolean hasText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
