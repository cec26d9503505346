package com.tornetra.client.feature.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.App;
import app.binding.ItemLessonScheduleBinding;
import app.di.ScheduleGraph;

import com.tornetra.client.feature.schedule.view.ScheduleFragment;
import com.tornetra.client.feature.schedulePage.view.SchedulePageFragment;
import com.tornetra.data.model.schedule.ScheduleNwModel;

import feed.LessonItem;
import feed.TaskItem;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.tornetra.kursk.R;

import schedule.ScheduleLesson;

import schoolserver.SchoolServer;

/**
 * The schedule section as the app joins it (App's graph, ScheduleFragment and its week pages)
 * against the school-server stand-in, signed in as the parent of s1 (5А) and s2.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreenTest {

    private static final String FIRST_WEEK = "20240902-20240908";

    private SchoolServer server;
    private int port;
    private ScheduleFragment schedule;

    /** The activity the main screen would be: it only hosts the section. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.mainFragmentsContainer);
            setContentView(container);
        }
    }

    @Before
    public void signInAndOpenTheSchedule() throws Exception {
        server = new SchoolServer(Paths.get("stubs/schoolserver/school.json"));
        port = server.start(0);
        System.setProperty("school.server.url", "http://localhost:" + port + "/");
        App app = (App) RuntimeEnvironment.getApplication();
        app.getGraph().authRepositoryProvider.get().login("edu", "parent", "secret")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        schedule = new ScheduleFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.mainFragmentsContainer, schedule).commitNow();
        // The current week is the stand-in's last one; the user swipes back to the first week.
        waitUntil(() -> schedule.getAdapter().getItemCount() > 0);
        schedule.getBinding().pagerSchedule.setCurrentItem(0, false);
        waitUntil(() -> page(FIRST_WEEK) != null && page(FIRST_WEEK).getAdapter().getItemCount() > 0);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    @Test
    public void theWeekListsEachDayUnderItsDateWithItsLessonsAndTasks() {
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
    }

    @Test
    public void aRowsMarkCancelsThenRegistersTheAppointmentOnTheServer() {
        SchedulePageFragment page = page(FIRST_WEEK);
        // Lesson 1 on 2 September: the stand-in has s1 registered for it.
        assertTrue(((LessonItem) page.getAdapter().getItems().get(1)).getState().isRegistered());
        tapMarkOfRow(page, 1);
        waitUntil(() -> !((LessonItem) page.getAdapter().getItems().get(1)).getState().isRegistered());
        waitUntil(() -> hasText(page.requireActivity().findViewById(android.R.id.content), "Запись на занятие отменена"));
        assertFalse(serverFlag("5А-20240902-1"));

        tapMarkOfRow(page, 1);
        waitUntil(() -> ((LessonItem) page.getAdapter().getItems().get(1)).getState().isRegistered());
        waitUntil(() -> hasText(page.requireActivity().findViewById(android.R.id.content), "Вы записались на занятие"));
        assertTrue(serverFlag("5А-20240902-1"));
    }

    @Test
    public void aWeekThatCannotBeLoadedShowsTheErrorAndRefreshLoadsItAgain() throws Exception {
        server.stop();
        String secondWeek = "20240909-20240915";
        schedule.getBinding().pagerSchedule.setCurrentItem(1, false);
        waitUntil(() -> page(secondWeek) != null && page(secondWeek).getBinding().layoutError.getVisibility() == View.VISIBLE);
        assertEquals(0, page(secondWeek).getAdapter().getItemCount());

        server.start(port);
        page(secondWeek).getBinding().buttonRefresh.performClick();
        waitUntil(() -> page(secondWeek).getAdapter().getItemCount() > 0);
        assertEquals("понедельник, 9 сентября", ((ScheduleLesson) page(secondWeek).getAdapter().getItems().get(0)).getLabel());
    }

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
        waitUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(ItemLessonScheduleBinding.bind(row).imageComment.performClick());
    }

    private boolean serverFlag(String registerId) {
        App app = (App) RuntimeEnvironment.getApplication();
        List<ScheduleNwModel> days = (List<ScheduleNwModel>) new ScheduleGraph(app.getGraph()).scheduleRepository()
                .getSchedule("5А", "s1", "20240902-20240902").blockingGet().getData();
        ScheduleNwModel.Lesson lesson = days.get(0).getLessons().stream()
                .filter(it -> it.getRegisterId().equals(registerId)).findFirst().orElse(null);
        assertNotNull(lesson);
        return lesson.isFlagged();
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
