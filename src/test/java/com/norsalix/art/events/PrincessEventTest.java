/*
 * Tests the princess event, a child fragment of the event tab that opens when its entry in the
 * card row is tapped. Its info is one object for the process, so tests run in name order:
 * datesPicturesStartAndGetMore needs the pictures locked and sorts before
 * paidPurchaseUnlocksEveryPicture. Each test waits until the picture at index 6 has its brief.
 * Store results are simulated through the billing view model's onPurchasesUpdated.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The princess event: its dates, its locked pictures, start without hearts, get more hearts, buy. */
// The princess event's state is one object for the process: the purchase, which unlocks it all,
// runs last.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PrincessEventTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Before
    public void forgetEvents() {
        Events.forgetEvents();
    }

    /**
     * Formats epoch seconds as month/day in the default time zone. The seconds are multiplied by
     * 1000 for milliseconds, and Calendar counts months from 0, hence the +1.
     */
    private static String monthDay(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);
    }

    /**
     * Finds the fragment by its tag in the event page's child manager. The brief at index 6 is the
     * signal that the picture list has arrived.
     */
    private static PrincessEventFragment openPrincess(PaintingTaskListActivity main) {
        EventFragment page = Events.eventTab(main);
        Events.tapInCardRow(page, "Princess Story");
        PrincessEventFragment princess = (PrincessEventFragment) page.getChildFragmentManager().findFragmentByTag("princess_event");
        assertNotNull("the princess event is shown", princess);
        Events.await("the pictures are loaded", () -> princess.getPrincessTaskView(6).getTaskBrief() != null);
        return princess;
    }

    @Test
    public void datesPicturesStartAndGetMore() {
        PaintingTaskListActivity main = Events.mainScreen();
        PrincessEventFragment princess = openPrincess(main);
        // The expected range is built with monthDay from the same epoch seconds, so the comparison
        // holds in any default time zone.
        assertEquals(monthDay(1764547200L) + " - " + monthDay(1924905600L), princess.dateText.getText().toString());
        assertTrue(princess.getPrincessTaskView(1).getLocked());

        // start needs 300 hearts: with none only a toast tells so
        princess.startGroup.performClick();
        Events.idle();
        // ShadowToast reads the latest toast. It is compared with the app's own string, so the
        // check holds in any locale.
        assertEquals(princess.getString(R.string.princess_event_unlock_not_enough), ShadowToast.getTextOfLatestToast());
        assertTrue(princess.getPrincessTaskView(1).getLocked());

        // get more while the event runs: off to the pictures that earn hearts, the dialog closes
        princess.getMoreGroup.performClick();
        Events.idle();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertNotNull("the picture list opens", list);
        assertEquals(PaintingTaskListActivity.class.getName(), list.getComponent().getClassName());
        assertFalse(princess.isAdded());
    }

    /**
     * First lets the store answer cancelled to show that nothing unlocks unpaid. Then it reports
     * the card unlock product as bought: the process-wide info, the picture's lock, the buy button
     * and the label must all change.
     */
    @Test
    public void paidPurchaseUnlocksEveryPicture() throws Exception {
        PrincessEventFragment princess = openPrincess(Events.mainScreen());
        Events.await("the price is shown", () -> "$1.99".equals(princess.priceText.getText().toString()));
        princess.purchaseGroup.performClick();
        Events.idle();
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, princess.billingViewModel.purchaseState.getValue().getResponseCode());
        assertTrue("unpaid: still locked", princess.getPrincessTaskView(1).getLocked());
        // billing set to paid by the test: the store reports the bought unlock
        princess.billingViewModel.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"1.99_unlock_card_event_pics\",\"purchaseState\":1}", "")));
        Events.idle();
        // The info is read from the companion rather than from the fragment, because that single
        // object is what every later test would see.
        assertTrue(PrincessEventInfo.Companion.getPrincessEventInfo().isAllUnlocked());
        assertFalse(princess.getPrincessTaskView(1).getLocked());
        assertFalse(princess.purchaseGroup.isEnabled());
        assertEquals(princess.getString(R.string.princess_event_unlocked_all), princess.xText.getText().toString());
    }
}
