/*
 * Drives the main screen under Robolectric to open the about dialog from the drawer, checks that
 * its window shows the version text, and checks that its positive button dismisses it.
 */
package app.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.StandIn;

import com.tornetra.client.feature.main.view.MainActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The about dialog, opened from the main screen's drawer, shows the version and OK closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void aboutShowsTheVersionAndOkCloses() {
        MainActivity main = standIn.openMain(new Intent());
        StandIn.tapDrawerRow(main, "О приложении");
        // Idling the main looper runs the posted fragment transaction, so the dialog fragment is
        // attached and has its dialog before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("AboutDialogFragment")).getDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> version = new ArrayList<>();
        // findViewsWithText fills the list with every view under the decor view whose text
        // matches, so an empty list means the version line is not on screen.
        dialog.getWindow().getDecorView().findViewsWithText(version, "Версия 1.2.1", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(version.isEmpty());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dismissal is also posted to the main looper, so the looper is idled again before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
