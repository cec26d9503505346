package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.tornetra.client.feature.aboutUser.view.AboutUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * J26: the profile per student from the stand-in, switching student, copying, and the result.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUserActivityTest {
    private StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
        standIn.signIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private static String name(AboutUserActivity activity) {
        return activity.getBinding().titleBaseInfoName.getText().toString();
    }

    @Test
    public void showsTheStudentSwitchesCopiesAndHandsTheChangeBack() throws Exception {
        ActivityController<AboutUserActivity> controller = Robolectric.buildActivity(AboutUserActivity.class).setup();
        AboutUserActivity activity = controller.get();
        StandIn.await(() -> name(activity).equals("Петров Илья Андреевич"));
        assertEquals("5А", activity.getBinding().titleClass.getText().toString());
        assertEquals("Петрова Анна Ивановна (Родитель)", activity.getBinding().additionalInfoValue.getText().toString());

        activity.getBinding().studentsLayout.spStudents.setSelection(1);
        StandIn.await(() -> name(activity).equals("Петрова Вера Андреевна"));
        activity.getBinding().insuranceNumberValue.performClick();
        StandIn.await(() -> true);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("987-654-321 09", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.getBinding().titleBaseInfoEMail.performClick();
        StandIn.await(() -> true);
        assertEquals("parent@example.org", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra(AboutUserActivity.resultStudentChangedKey, false));
    }

    @Test
    public void leavingWithTheSameStudentReportsNoChange() throws Exception {
        AboutUserActivity activity = Robolectric.buildActivity(AboutUserActivity.class).setup().get();
        StandIn.await(() -> name(activity).equals("Петров Илья Андреевич"));
        activity.getPresenter().selectStudent(0);
        activity.getPresenter().selectStudent(5);
        activity.onBackPressed();
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra(AboutUserActivity.resultStudentChangedKey, true));
    }
}
