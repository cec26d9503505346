package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import app.StandIn;

import com.tornetra.client.feature.aboutUser.view.AboutUserActivity;
import com.tornetra.client.feature.main.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile, opened from the main screen's drawer, per student from the stand-in:
 * switching student, copying, and the change handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUserActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Reads the full-name title, which the test uses as the sign that a given student's data has
     * been bound.
     */
    private static String name(AboutUserActivity activity) {
        return activity.getBinding().titleBaseInfoName.getText().toString();
    }

    @Test
    public void showsTheStudentSwitchesCopiesAndHandsTheChangeBack() {
        MainActivity main = standIn.openMain(new Intent());
        StandIn.tapDrawerRow(main, "О пользователе");
        // Robolectric does not launch the next activity by itself; the shadow hands back the
        // intent that the drawer row started.
        Intent opened = shadowOf(main).getNextStartedActivity();
        AboutUserActivity activity = Robolectric.buildActivity(AboutUserActivity.class, opened).setup().get();
        StandIn.waitUntil("the first student", () -> name(activity).equals("Петров Илья Андреевич"));
        assertEquals("5А", activity.getBinding().titleClass.getText().toString());
        assertEquals("Петрова Анна Ивановна (Родитель)", activity.getBinding().additionalInfoValue.getText().toString());

        // Position 1 is the second student, and this change is what the result read after back
        // must report.
        activity.getBinding().studentsLayout.spStudents.setSelection(1);
        StandIn.waitUntil("the second student", () -> name(activity).equals("Петрова Вера Андреевна"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.getBinding().insuranceNumberValue.performClick();
        // Copying happens asynchronously, so the test waits for any clip before reading it; the
        // e-mail check below instead polls on the clip's text, because a clip already exists by
        // then.
        StandIn.waitUntil("the number copied", () -> clipboard.hasPrimaryClip());
        assertEquals("987-654-321 09", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.getBinding().titleBaseInfoEMail.performClick();
        StandIn.waitUntil("the e-mail copied", () -> "parent@example.org".equals(
                clipboard.getPrimaryClip().getItemAt(0).getText().toString()));

        // Back finishes the activity with a result intent, which the shadow keeps for reading
        // afterwards.
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra(AboutUserActivity.resultStudentChangedKey, false));
    }
}
