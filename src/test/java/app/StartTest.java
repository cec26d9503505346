/*
 * Drives the app from its launcher under Robolectric with native graphics, so views really draw.
 * One test checks that the launcher routes to the login screen without a session and to the main
 * screen after StandIn.signIn(); the other walks the main screen's bottom sections, the drawer and
 * the intent flags that preselect a section. A single ActivityController field tracks the activity
 * on screen, and show() retires it before setting up the next, so at most one activity is live.
 * screenshot() idles the main looper for a fixed time, then lays out and draws the decor view into
 * a PNG.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.launch.LauncherActivity;

import com.tornetra.client.feature.authorization.view.AuthorizationActivity;
import com.tornetra.client.feature.main.view.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import ru.tornetra.kursk.R;

/**
 * The app as its users start it: the school-server stand-in on localhost, then the launcher. Each
 * screen shown is saved as a screenshot under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * The rule starts the server before each test, but signing in is left to each test, so the
     * first launch below happens with no sign-in yet.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void freshInstallOpensTheLoginScreenAndAStoredSessionTheMainScreen() throws Exception {
        // The launcher must route to the login screen first; after signIn() saves a session, the
        // same launch route must reach the main screen.
        assertEquals(AuthorizationActivity.class, startFromLauncher("start-login").getClass());
        standIn.signIn();
        assertEquals(MainActivity.class, startFromLauncher("start-main").getClass());
    }

    @Test
    public void theMainScreenOpensItsSectionsAndTheSectionAFlagAsksFor() throws Exception {
        standIn.signIn();
        MainActivity main = startMain(new Intent());
        // The main screen opens on the diary section when no flag is given; each tab click
        // replaces the fragment in mainFragmentsContainer and updates the action bar title, which
        // shownSection() and title() read back.
        assertEquals("DiaryFragment", shownSection(main));
        assertEquals("Дневник", title(main));
        main.findViewById(R.id.layoutMarks).performClick();
        assertEquals("MarksFragment", shownSection(main));
        assertEquals("Оценки", title(main));
        screenshot(main, "main-marks");
        main.findViewById(R.id.layoutMessages).performClick();
        assertEquals("MessagesFragment", shownSection(main));
        assertEquals("Электронный дневник", title(main));
        screenshot(main, "main-messages");
        // For announcements only the shown fragment is checked, not the title.
        main.findViewById(R.id.layoutAnnouncements).performClick();
        assertEquals("AnnouncementsFragment", shownSection(main));
        screenshot(main, "main-announcements");
        main.findViewById(R.id.imageDrawer).performClick();
        // One second of looper time lets the drawer's opening animation run before the screenshot
        // is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(main, "main-drawer");
        // Runs whatever the screenshot loop left queued before the drawer state is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getBinding().drawerLayout.isDrawerOpen(main.getBinding().navView));
        // The drawer's row list is its root's last child; the row at adapter position 0 is
        // expected to open the schedule section.
        RecyclerView rows = (RecyclerView) main.getBinding().drawerViewLayout.getRoot().getChildAt(
                main.getBinding().drawerViewLayout.getRoot().getChildCount() - 1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("ScheduleFragment", shownSection(main));
        assertEquals("Расписание", title(main));
        // Each flagged launch goes through show(), which destroys the previous main screen first,
        // so only one MainActivity is live at a time.
        MainActivity updates = startMain(new Intent().putExtra(MainActivity.FLAG_TO_UPDATES, true));
        assertEquals("UpdatesFragment", shownSection(updates));
        assertEquals("Обновления", title(updates));
        assertEquals("MessagesFragment", shownSection(startMain(new Intent().putExtra(MainActivity.FLAG_TO_MESSAGES, true))));
        assertEquals("AnnouncementsFragment",
                shownSection(startMain(new Intent().putExtra(MainActivity.FLAG_TO_ANNOUNCEMENTS, true))));
    }

    /**
     * The controller last set up by show(); null until the first call and never reset afterwards.
     */
    private ActivityController<? extends Activity> shown;

    /**
     * Starts the launcher, then the activity it started, and saves what that activity shows.
     */
    private Activity startFromLauncher(String name) throws Exception {
        Activity launcher = show(Robolectric.buildActivity(LauncherActivity.class));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // The launcher's intent names its target class only as a string, so the class is loaded by
        // name; the cast is unchecked because Class.forName returns Class<?>.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        Activity next = show(Robolectric.buildActivity(type, started));
        screenshot(next, name);
        return next;
    }

    private MainActivity startMain(Intent extras) {
        // Built with an explicit component rather than through the launcher; the caller's extras
        // select the section.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtras(extras);
        return show(Robolectric.buildActivity(MainActivity.class, intent));
    }

    /**
     * Shows the activity, leaving the one shown before as a device does: paused before the next
     * one starts, then stopped and destroyed.
     */
    private <T extends Activity> T show(ActivityController<T> next) {
        // Null only on the first call in a test; every later call retires the previous controller
        // before the new one is set up.
        if (shown != null) {
            shown.pause().stop().destroy();
        }
        shown = next;
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it is returned.
        return next.setup().get();
    }

    private static String title(MainActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    private static String shownSection(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentsContainer);
        // Returns "none" for an empty container, so a mismatch shows up in the assertion message
        // instead of as a NullPointerException.
        return fragment == null ? "none" : fragment.getClass().getSimpleName();
    }

    /**
     * Saves what the activity shows once the screen's first answers from the server have arrived.
     */
    private static void screenshot(Activity activity, String name) throws Exception {
        // 80 rounds of idling the main looper and sleeping 50 ms give background requests about
        // four seconds of real time to post their results; nothing is checked, so every screenshot
        // costs that time.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // Measures and lays out at the window's current size so the drawing reflects the latest
        // state; a zero width or height would make createBitmap throw.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the output folder; mkdirs does nothing when
        // it already exists, and an existing file of the same name is overwritten.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
