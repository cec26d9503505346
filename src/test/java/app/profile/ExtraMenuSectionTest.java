package app.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tornetra.client.common.bottomsheet.FileBottomSheetDialog;
import com.tornetra.client.feature.downloadFile.view.DownloadFileDialog;
import com.tornetra.client.feature.extraMenuItemInfo.view.ExtraMenuItemFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * J27: an extra menu section loads its page for the chosen student, goes back inside it, and
 * hands a download to the file sheet, whose download action opens the download dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtraMenuSectionTest {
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

    @Test
    public void loadsTheStudentsPageGoesBackAndDownloadsThroughTheSheet() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExtraMenuItemFragment fragment = ExtraMenuItemFragment.Companion.newInstance("Библиотека",
                standIn.url + "extra/library/u.0", true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowWebView web = shadowOf(fragment.webView);
        StandIn.await(() -> (standIn.url + "extra/library/u.s1").equals(web.getLastLoadedUrl()));

        fragment.getBinding().spStudents.setSelection(1);
        StandIn.await(() -> (standIn.url + "extra/library/u.s2").equals(web.getLastLoadedUrl()));

        web.setCanGoBack(true);
        fragment.getBinding().backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());

        String file = standIn.url + "files/f3/raspisanie.txt";
        web.getDownloadListener().onDownloadStart(file, "", "attachment; filename=raspisanie.txt", "text/plain", 10);
        StandIn.await(() -> fragment.getChildFragmentManager().findFragmentByTag("FileBottomSheetDialog") != null);
        Bundle result = new Bundle(fragment.fileDialog.requireArguments());
        result.putString("RESULT_ACTION", "download");
        fragment.getChildFragmentManager().setFragmentResult(FileBottomSheetDialog.RESULT_KEY, result);
        StandIn.await(() -> fragment.getChildFragmentManager().findFragmentByTag("DownloadFileDialog") != null);
        Fragment dialog = fragment.getChildFragmentManager().findFragmentByTag("DownloadFileDialog");
        assertEquals(file, dialog.requireArguments().getString(DownloadFileDialog.ARG_LINK));
    }

    @Test
    public void aClickOutsideTheStudentsIsIgnored() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExtraMenuItemFragment fragment = ExtraMenuItemFragment.Companion.newInstance("Библиотека",
                standIn.url + "extra/library/u.0", true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StandIn.await(() -> fragment.getStudentsSpinnerAdapter().getCount() == 2);
        fragment.getPresenter().onItemClick(1);
        fragment.getPresenter().onItemClick(7);
        fragment.getPresenter().showInfo();
        StandIn.await(() -> String.valueOf(shadowOf(fragment.webView).getLastLoadedUrl()).endsWith("/u.s2"));
    }
}
