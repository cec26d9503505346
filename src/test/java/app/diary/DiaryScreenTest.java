/*
 * Checks the diary screen's first section against the StandIn server. The static helpers are
 * shared with the offline test. `openDiary` opens the main screen and waits for the week pager.
 * `weekPeriods` lists the pager's weeks in order, `showWeek` selects one in the periods spinner,
 * and `page` finds its resumed page fragment. `texts` and `first` then read the page's rendered
 * text and typed items. The remaining tests use this path to cover switching students, keeping the
 * chosen week, the homework and file sheets, and link opening through the router.
 */
package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.StandIn;
import app.homework.HomeworkBottomSheet;
import app.navigation.Command;
import app.navigation.Forward;
import app.navigation.OpenLinkAction;

import com.tornetra.client.common.bottomsheet.FileBottomSheetDialog;
import com.tornetra.client.feature.diary.view.DiaryFragment;
import com.tornetra.client.feature.diaryPage.view.DiaryPageFragment;
import com.tornetra.client.model.diary.DiaryViewType;

import dao.PeriodDao;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The diary, the main screen's first section, against the school-server stand-in: student s1, the
 * week of 2 September 2024.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryScreenTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** Opens the main screen and returns its diary once the weeks are there. */
    static DiaryFragment openDiary(StandIn standIn) {
        // The main screen's current section is the diary because the intent carries no extra that
        // selects another tab.
        DiaryFragment diary = (DiaryFragment) StandIn.section(standIn.openMain(new Intent()));
        StandIn.waitUntil("the weeks", () -> diary.getAdapter().getItemCount() > 0);
        return diary;
    }

    /** Picks the week in the periods spinner and returns its page once it shows. */
    static DiaryPageFragment showWeek(DiaryFragment diary, String week) {
        // `indexOf` gives -1 for a week the pager lacks; the wait below then times out.
        diary.getBinding().marksSpinner.spPeriods.setSelection(weekPeriods(diary).indexOf(week));
        // The page counts as shown only once it is resumed and its adapter has items, so a page
        // still loading is not returned.
        StandIn.waitUntil("the week", () -> page(diary, week) != null && !page(diary, week).getAdapter().getItems().isEmpty());
        return page(diary, week);
    }

    static List<String> weekPeriods(DiaryFragment diary) {
        List<String> periods = new ArrayList<>();
        for (int i = 0; i < diary.getAdapter().getItemCount(); i++) {
            // Reads each position's week by building a new fragment and taking its
            // `BUNDLE_WEEK_PERIOD` argument, so the list follows the pager's order; the fragments
            // are only read, never attached.
            periods.add(((DiaryPageFragment) diary.getAdapter().createFragment(i)).getArguments().getString("BUNDLE_WEEK_PERIOD"));
        }
        return periods;
    }

    static DiaryPageFragment page(DiaryFragment diary, String week) {
        for (Fragment fragment : diary.getChildFragmentManager().getFragments()) {
            // Only the resumed page is taken, so an offscreen page for the same week is skipped.
            if (fragment instanceof DiaryPageFragment && fragment.isResumed()
                    && week.equals(fragment.requireArguments().getString("BUNDLE_WEEK_PERIOD"))) {
                return (DiaryPageFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Returns the first item of the given class in adapter order, or null if none matches.
     */
    static <T> T first(List<DiaryViewType> items, Class<T> type) {
        for (DiaryViewType item : items) {
            if (type.isInstance(item)) {
                return type.cast(item);
            }
        }
        return null;
    }

    /**
     * Walks the view tree depth-first and collects the text of every TextView, including EditText;
     * views that are neither TextView nor ViewGroup add nothing.
     */
    static List<String> texts(View view) {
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

    @Test
    public void showsTheChosenWeekOfTheFirstStudentWithLessonsHomeworkAndMarks() {
        DiaryFragment diary = openDiary(standIn);
        DiaryPageFragment page = showWeek(diary, "20240902-20240908");
        // Two students are in the student spinner, so index 1 below is the second one, s2.
        assertEquals(2, diary.getBinding().marksSpinner.spStudents.getCount());
        assertTrue(texts(page.getBinding().recyclerView).containsAll(List.of("Математика", "08:30–09:15", "Натуральные числа",
                "№ 1–5 на с. 7")));
        // The first Marks row's first mark for s1 in this week is "5".
        assertEquals("5", first(page.getAdapter().getItems(), DiaryViewType.Marks.class).getMarks().get(0).getValue());

        // Another student: s2's lessons in the same week.
        diary.getBinding().marksSpinner.spStudents.setSelection(1);
        // The page is looked up again inside the wait, because switching students can replace the
        // fragment.
        StandIn.waitUntil("s2's week", () -> page(diary, "20240902-20240908") != null
                && texts(page(diary, "20240902-20240908").getBinding().recyclerView).contains("Алгебра"));
    }

    /**
     * A week chosen after a student switch stays chosen when the student's weeks come again.
     */
    @Test
    public void theChosenWeekStaysWhenTheWeeksComeAgain() {
        DiaryFragment diary = openDiary(standIn);
        // A new callback object is set each time the weeks arrive, so comparing identities tells
        // when a delivery has happened.
        Object shown = diary.pageChangeCallback;
        diary.getBinding().marksSpinner.spStudents.setSelection(1);
        StandIn.waitUntil("s2's weeks", () -> diary.pageChangeCallback != shown);
        showWeek(diary, "20240902-20240908");
        // The week name held in the shared selection state after the week was picked.
        String chosen = standIn.graph.selectionStateProvider.get().getWeekName();

        Object again = diary.pageChangeCallback;
        // Gets the DAO of the app's own database, the one the diary observes, rather than a new
        // instance.
        PeriodDao periods = standIn.graph.databaseModule.providePeriodDao(standIn.graph.databaseProvider.get());
        // Writing s2's periods back unchanged makes the periods query emit again; the work runs on
        // the IO scheduler because the app database does not allow main-thread queries.
        Completable.fromAction(() -> periods.insertPeriods(periods.getPeriods("s2").blockingFirst()))
                .subscribeOn(Schedulers.io()).blockingAwait();
        StandIn.waitUntil("the weeks again", () -> diary.pageChangeCallback != again);
        // The weeks arrived again, yet the chosen week name is unchanged.
        assertEquals(chosen, standIn.graph.selectionStateProvider.get().getWeekName());
    }

    @Test
    public void homeworkSheetShowsFilesAndLinksAndTheFileSheetCopiesAndOpens() {
        DiaryPageFragment page = showWeek(openDiary(standIn), "20240902-20240908");
        DiaryViewType.Homework withFile = first(page.getAdapter().getItems(), DiaryViewType.Homework.class);
        page.onHomeworkClick(withFile);
        // Running the main looper commits the sheet's fragment transaction, so `findFragmentByTag`
        // can see it.
        shadowOf(Looper.getMainLooper()).idle();
        HomeworkBottomSheet sheet = (HomeworkBottomSheet) page.getChildFragmentManager().findFragmentByTag("HomeworkBottomSheetDialog");
        // The sheet shows the homework text together with its attached file's name.
        assertTrue(texts(sheet.requireView()).containsAll(List.of("№ 1–5 на с. 7", "zadachi.txt")));

        page.showFileDialog(withFile.getFiles().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        FileBottomSheetDialog fileSheet = (FileBottomSheetDialog) page.getChildFragmentManager().findFragmentByTag("FileBottomSheetDialog");
        ViewGroup rows = (ViewGroup) fileSheet.requireView();
        // Row 3 copies the file link; the clipboard must then hold that file's URL.
        rows.getChildAt(3).performClick(); // copy the link (after open and download)
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) page.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(withFile.getFiles().get(0).getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The file sheet is opened again and looked up again before the open action is used.
        page.showFileDialog(withFile.getFiles().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        fileSheet = (FileBottomSheetDialog) page.getChildFragmentManager().findFragmentByTag("FileBottomSheetDialog");
        ((ViewGroup) fileSheet.requireView()).getChildAt(1).performClick(); // open the file
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The open action starts an ACTION_VIEW intent typed by the file's MIME type, here plain
        // text.
        assertEquals("text/plain", started.getType());
    }

    @Test
    public void linksOfHomeworkAndAStartedOnlineLessonAreOpened() {
        DiaryPageFragment page = showWeek(openDiary(standIn), "20240902-20240908");
        List<Command> commands = new ArrayList<>();
        // The navigator is replaced only after the page has shown, so the list holds just the
        // commands produced by the clicks below.
        standIn.graph.routerProvider.get().setNavigator(commands::add);
        DiaryViewType.OnlineLesson online = first(page.getAdapter().getItems(), DiaryViewType.OnlineLesson.class);
        page.onOnlineLessonClick(online);
        // The online lesson's link reaches the router as a Forward to an OpenLinkAction.
        assertEquals("https://meet.example.org/5a-math", ((OpenLinkAction) ((Forward) commands.get(0)).getScreen()).getUrl());

        DiaryViewType.Homework withLink = null;
        for (DiaryViewType item : page.getAdapter().getItems()) {
            // The loop keeps the last homework whose title contains "http"; the seeded week must
            // have one, or the click below gets null.
            if (item instanceof DiaryViewType.Homework && ((DiaryViewType.Homework) item).getTitle().contains("http")) {
                withLink = (DiaryViewType.Homework) item;
            }
        }
        page.onHomeworkClick(withLink);
        shadowOf(Looper.getMainLooper()).idle();
        HomeworkBottomSheet sheet = (HomeworkBottomSheet) page.getChildFragmentManager().findFragmentByTag("HomeworkBottomSheetDialog");
        assertNotNull(sheet);
        // Opens the first link that `linksOf` extracts from the homework title; it becomes the
        // router's second command.
        page.onHomeworkUrlClick(HomeworkBottomSheet.linksOf(withLink.getTitle()).get(0));
        assertEquals("https://math.example.org/slozhenie", ((OpenLinkAction) ((Forward) commands.get(1)).getScreen()).getUrl());
    }
}
