/*
 * Checks the Christmas promotion store. Its plan cards and hint-pack buttons show prices from
 * billing, subscribing and buying a hint pack both come back unpaid and change nothing, and back
 * closes the store without starting another screen. The store is taken from the intents the main
 * screen started, skipping any others it started first.
 */
package com.norsalix.art.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.ixvonix.lib.HintViewModel;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Christmas promotion store, which the main screen's promotion guide opens on the first start of the day. */
@RunWith(RobolectricTestRunner.class)
public class ChristmasStoreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Test
    public void storeShowsBillingPricesCreditsNothingUnpaidAndBackCloses() {
        ChristmasPromotionStoreActivity store = Screens.started(Screens.main(), ChristmasPromotionStoreActivity.class);
        Screens.idle(1);
        assertEquals("$89.99", Screens.price(store, R.id.layout_plan_year));
        assertEquals("$12.99", Screens.price(store, R.id.layout_plan_month));
        assertEquals("$4.99", Screens.price(store, R.id.layout_plan_week));
        assertEquals("$1.99", Screens.action(store, R.id.hint_plan12));
        assertEquals("$5.99", Screens.action(store, R.id.hint_plan50));
        assertEquals("$29.99", Screens.action(store, R.id.hint_plan_unlimited));
        Screens.subscribeStaysUnpaid(store);

        // A new HintViewModel over the same application is built for each read, so the count after
        // the click is read afresh.
        int hints = new HintViewModel(store.getApplication()).hintCount.getValue();
        store.findViewById(R.id.hint_plan12).performClick();
        Screens.idle(2);
        // The counts must be equal: the 12-hint pack went unpaid, so no hints may be added.
        assertEquals(hints, (int) new HintViewModel(store.getApplication()).hintCount.getValue());

        store.onBackPressed();
        assertTrue(store.isFinishing());
        assertNull(shadowOf(store).getNextStartedActivity());
    }
}
