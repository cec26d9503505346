package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.about.AboutDialogFragment;

import com.tornetra.client.feature.downloadFile.view.DownloadFileDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * J28: OK in the download dialog queues the file with DownloadManager, and without a network
 * says so. J29: the about dialog shows the version and OK closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAndAboutTest {
    private StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private static AlertDialog confirmDownload(AppCompatActivity host, String link) {
        DownloadFileDialog dialog = DownloadFileDialog.Companion.newInstance(link);
        dialog.show(host.getSupportFragmentManager(), "DownloadFileDialog");
        host.getSupportFragmentManager().executePendingTransactions();
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return alert;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void okQueuesTheFileOnTheStandIn() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String link = standIn.url + "files/f3/raspisanie.txt";
        confirmDownload(host, link);
        StandIn.await(() -> true);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = null;
        for (long id = 0; request == null && id < 10; id++) {
            request = downloads.getRequest(id);
        }
        assertEquals(link, shadowOf(request).getUri().toString());
        assertFalse(shows(host.getWindow().getDecorView(), host.getString(ru.tornetra.kursk.R.string.error_no_internet)));
    }

    @Test
    public void withoutANetworkTheErrorShows() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        confirmDownload(host, standIn.url + "files/f3/raspisanie.txt");
        String message = host.getString(ru.tornetra.kursk.R.string.error_no_internet);
        StandIn.await(() -> shows(host.getWindow().getDecorView(), message));
    }

    @Test
    public void aboutShowsTheVersionAndOkCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AboutDialogFragment about = new AboutDialogFragment();
        about.show(host.getSupportFragmentManager(), "AboutDialogFragment");
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) about.getDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "Версия 1.2.1"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
