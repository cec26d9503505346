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
import androidx.recyclerview.widget.RecyclerView;

import app.App;
import app.di.DaggerAppGraph;
import app.homework.HomeworkBottomSheet;
import app.model.AuthSessionData;
import app.navigation.Command;
import app.navigation.Forward;
import app.navigation.OpenLinkAction;

import com.tornetra.client.common.bottomsheet.FileBottomSheetDialog;
import com.tornetra.client.feature.diary.view.DiaryFragment;
import com.tornetra.client.feature.diaryPage.view.DiaryPageFragment;
import com.tornetra.client.model.diary.DiaryViewType;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

/**
 * The diary section as the app joins it (the graph's injectors, presenters, repositories and the
 * stand-in school server): student s1, the week of 2 September 2024.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryScreenTest {
    private static SchoolServer server;
    private DiaryHostActivity activity;
    DiaryFragment diary;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SchoolServer(Paths.get("stubs/schoolserver/school.json"));
        System.setProperty("school.server.url", "http://localhost:" + server.start(0) + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    @Before
    public void logIn() {
        DaggerAppGraph graph = ((App) RuntimeEnvironment.getApplication()).getGraph();
        String token = graph.authApiProvider.get().a("parent", "secret").blockingGet().getResponse().getResult().a();
        graph.sessionProvider.get().f(new AuthSessionData(token, "secret", ""));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Opens the diary, picks the week in the periods spinner and returns its shown page. */
    DiaryPageFragment openWeek(String week) throws InterruptedException {
        activity = Robolectric.buildActivity(DiaryHostActivity.class).setup().get();
        diary = new DiaryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, diary).commitNow();
        await(() -> diary.getAdapter().getItemCount() > 0);
        List<String> weeks = weekPeriods();
        int index = weeks.indexOf(week);
        diary.getBinding().marksSpinner.spPeriods.setSelection(index);
        await(() -> page(week) != null && !page(week).getAdapter().getItems().isEmpty());
        return page(week);
    }

    List<String> weekPeriods() {
        List<String> periods = new ArrayList<>();
        for (int i = 0; i < diary.getAdapter().getItemCount(); i++) {
            periods.add(((DiaryPageFragment) diary.getAdapter().createFragment(i)).getArguments().getString("BUNDLE_WEEK_PERIOD"));
        }
        return periods;
    }

    DiaryPageFragment page(String week) {
        for (Fragment fragment : diary.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DiaryPageFragment && fragment.isResumed()
                    && week.equals(fragment.requireArguments().getString("BUNDLE_WEEK_PERIOD"))) {
                return (DiaryPageFragment) fragment;
            }
        }
        return null;
    }

    static <T> T first(List<DiaryViewType> items, Class<T> type) {
        for (DiaryViewType item : items) {
            if (type.isInstance(item)) {
                return type.cast(item);
            }
        }
        return null;
    }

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
    public void j09ShowsTheChosenWeekOfTheFirstStudentWithLessonsHomeworkAndMarks() throws Exception {
        DiaryPageFragment page = openWeek("20240902-20240908");
        assertEquals(2, diary.getStudentsSpinnerAdapter().getCount());
        List<DiaryViewType> items = page.getAdapter().getItems();
        DiaryViewType.LessonInfo lesson = first(items, DiaryViewType.LessonInfo.class);
        assertEquals("Математика", lesson.getSubject());
        assertEquals("08:30–09:15", lesson.getTime());
        assertEquals("Натуральные числа", first(items, DiaryViewType.Topic.class).getTitle());
        assertEquals("№ 1–5 на с. 7", first(items, DiaryViewType.Homework.class).getTitle());
        assertEquals("5", first(items, DiaryViewType.Marks.class).getMarks().get(0).getValue());
        RecyclerView list = page.getBinding().recyclerView;
        assertTrue(texts(list).contains("Натуральные числа"));

        // Another student: s2's lessons in the same week.
        diary.getBinding().marksSpinner.spStudents.setSelection(1);
        await(() -> page("20240902-20240908") != null && "Алгебра".equals(
                first(page("20240902-20240908").getAdapter().getItems(), DiaryViewType.LessonInfo.class) == null ? null
                        : first(page("20240902-20240908").getAdapter().getItems(), DiaryViewType.LessonInfo.class).getSubject()));
    }

    @Test
    public void j10j11HomeworkSheetShowsFilesAndLinksAndTheFileSheetCopiesAndOpens() throws Exception {
        DiaryPageFragment page = openWeek("20240902-20240908");
        DiaryViewType.Homework withFile = first(page.getAdapter().getItems(), DiaryViewType.Homework.class);
        page.onHomeworkClick(withFile);
        shadowOf(Looper.getMainLooper()).idle();
        HomeworkBottomSheet sheet = (HomeworkBottomSheet) page.getChildFragmentManager().findFragmentByTag("HomeworkBottomSheetDialog");
        assertTrue(texts(sheet.requireView()).containsAll(List.of("№ 1–5 на с. 7", "zadachi.txt")));

        page.showFileDialog(withFile.getFiles().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        FileBottomSheetDialog fileSheet = (FileBottomSheetDialog) page.getChildFragmentManager().findFragmentByTag("FileBottomSheetDialog");
        ViewGroup rows = (ViewGroup) fileSheet.requireView();
        rows.getChildAt(3).performClick(); // copy the link (after open and download)
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(withFile.getFiles().get(0).getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.showFileDialog(withFile.getFiles().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        fileSheet = (FileBottomSheetDialog) page.getChildFragmentManager().findFragmentByTag("FileBottomSheetDialog");
        ((ViewGroup) fileSheet.requireView()).getChildAt(1).performClick(); // open the file
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("text/plain", started.getType());
    }

    @Test
    public void j10j12LinksOfHomeworkAndAStartedOnlineLessonAreOpened() throws Exception {
        DiaryPageFragment page = openWeek("20240902-20240908");
        List<Command> commands = new ArrayList<>();
        ((App) RuntimeEnvironment.getApplication()).getGraph().routerProvider.get().setNavigator(commands::add);
        DiaryViewType.OnlineLesson online = first(page.getAdapter().getItems(), DiaryViewType.OnlineLesson.class);
        page.onOnlineLessonClick(online);
        assertEquals("https://meet.example.org/5a-math", ((OpenLinkAction) ((Forward) commands.get(0)).getScreen()).getUrl());

        DiaryViewType.Homework withLink = null;
        for (DiaryViewType item : page.getAdapter().getItems()) {
            if (item instanceof DiaryViewType.Homework && ((DiaryViewType.Homework) item).getTitle().contains("http")) {
                withLink = (DiaryViewType.Homework) item;
            }
        }
        page.onHomeworkClick(withLink);
        shadowOf(Looper.getMainLooper()).idle();
        HomeworkBottomSheet sheet = (HomeworkBottomSheet) page.getChildFragmentManager().findFragmentByTag("HomeworkBottomSheetDialog");
        assertNotNull(sheet);
        page.onHomeworkUrlClick(HomeworkBottomSheet.linksOf(withLink.getTitle()).get(0));
        assertEquals("https://math.example.org/slozhenie", ((OpenLinkAction) ((Forward) commands.get(1)).getScreen()).getUrl());
    }
}
