package app.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.StandIn;

import com.tornetra.client.feature.diary.view.DiaryFragment;
import com.tornetra.client.feature.extraMenuItemInfo.view.ExtraMenuItemFragment;
import com.tornetra.client.feature.main.view.MainActivity;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.stream.IntStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import ru.tornetra.kursk.R;

/**
 * An extra menu section, opened from the main screen's drawer, loads its page for the chosen
 * student, goes back inside it, and hands a download to the file sheet. The sheet's download
 * opens the download dialog, whose OK queues the file with DownloadManager, and without a network
 * says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtraMenuSectionTest {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void loadsTheStudentsPageGoesBackAndDownloadsThroughTheSheet() throws IOException {
        MainActivity main = standIn.openMain(new Intent());
        StandIn.tapDrawerRow(main, "Библиотека");
        ExtraMenuItemFragment fragment = (ExtraMenuItemFragment) StandIn.section(main);
        assertEquals("Библиотека", main.getSupportActionBar().getTitle().toString());
        ShadowWebView web = shadowOf(fragment.webView);
        StandIn.waitUntil("the first student's page", () -> (standIn.url + "extra/library/u.s1").equals(web.getLastLoadedUrl()));

        fragment.getBinding().spStudents.setSelection(1);
        StandIn.waitUntil("the second student's page", () -> (standIn.url + "extra/library/u.s2").equals(web.getLastLoadedUrl()));

        // A link in the page opens inside it, through either overload.
        String link = standIn.url + "extra/library/u.s2/more";
        web.getWebViewClient().shouldOverrideUrlLoading(fragment.webView, link);
        assertEquals(link, web.getLastLoadedUrl());
        // A view made again (back from the back stack) holds one WebView, not the old one too.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ViewGroup content = fragment.getBinding().contentLayout;
        assertEquals(1, IntStream.range(0, content.getChildCount()).filter(i -> content.getChildAt(i) instanceof WebView).count());
        ShadowWebView made = shadowOf(fragment.webView);
        StandIn.waitUntil("the page in the new view", () -> (standIn.url + "extra/library/u.s2").equals(made.getLastLoadedUrl()));

        made.setCanGoBack(true);
        fragment.getBinding().backButton.performClick();
        assertEquals(1, made.getGoBackInvocations());

        String file = standIn.url + "files/f3/raspisanie.txt";
        download(fragment, file);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        StandIn.waitUntil("the request", () -> downloads.getRequestCount() == 1);
        DownloadManager.Request request = null;
        for (long id = 0; request == null && id < 10; id++) {
            request = downloads.getRequest(id);
        }
        assertEquals(file, shadowOf(request).getUri().toString());

        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download(fragment, file);
        String noInternet = main.getString(R.string.error_no_internet);
        ArrayList<View> shown = new ArrayList<>();
        StandIn.waitUntil("the error", () -> {
            main.getWindow().getDecorView().findViewsWithText(shown, noInternet, View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });

        main.getBinding().layoutJournal.performClick();
        StandIn.waitUntil("the diary", () -> StandIn.section(main) instanceof DiaryFragment);
        assertEquals("Дневник", main.getSupportActionBar().getTitle().toString());
    }

    /**
     * The page hands the file to its download listener with the type the server gives, as a
     * WebView does; the sheet keeps the file's name; Скачать in the sheet, then OK.
     */
    private static void download(ExtraMenuItemFragment fragment, String file) throws IOException {
        shadowOf(fragment.webView).getDownloadListener().onDownloadStart(file, "", "",
                new URL(file).openConnection().getContentType(), 10);
        StandIn.waitUntil("the file sheet", () -> fragment.getChildFragmentManager().findFragmentByTag("FileBottomSheetDialog") != null);
        ArrayList<View> name = new ArrayList<>();
        fragment.getChildFragmentManager().findFragmentByTag("FileBottomSheetDialog").requireView()
                .findViewsWithText(name, "raspisanie.txt", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, name.size());
        // The sheet's rows: the file's name, Открыть, Скачать, Скопировать ссылку.
        ((ViewGroup) fragment.getChildFragmentManager().findFragmentByTag("FileBottomSheetDialog").requireView())
                .getChildAt(2).performClick();
        StandIn.waitUntil("the download dialog", () -> fragment.getChildFragmentManager().findFragmentByTag("DownloadFileDialog") != null);
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("DownloadFileDialog");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
