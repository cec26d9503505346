/*
 * A Robolectric test on StandIn's default data, where no student's feed is paid. MainActivity
 * opened with FLAG_TO_UPDATES shows the updates section without a drawer tap. The pay-error layout
 * appears instead of the general error layout, with no rows, and its button starts an activity
 * whose data is the StandIn URL plus "pay".
 */
package com.tornetra.client.feature.updates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.StandIn;

import com.tornetra.client.feature.main.view.MainActivity;
import com.tornetra.client.feature.updates.view.UpdatesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shipped stand-in pays the updates feed for no one.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatesPayErrorTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void anUnpaidFeedShowsThePayErrorWhoseButtonOpensThePayPage() {
        MainActivity main = standIn.openMain(new Intent().putExtra(MainActivity.FLAG_TO_UPDATES, true));
        UpdatesFragment fragment = (UpdatesFragment) StandIn.section(main);
        StandIn.waitUntil("the pay error", () -> fragment.getBinding().layoutPayError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.getBinding().layoutError.getVisibility());
        assertEquals(0, fragment.getAdapter().getDataSize());

        fragment.getBinding().buttonPay.performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still read it.
        StandIn.waitUntil("the pay page", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(standIn.url + "pay", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
