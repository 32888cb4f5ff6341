/*
 * Checks that the vip subscription store shows its three plan prices from billing, and that
 * subscribing comes back unpaid with the store left open.
 */
package com.norsalix.art.store;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The subscription store the main screen's promotion opens ("vip"). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionStoreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Test
    public void plansShowBillingPricesAndSubscribingStaysUnpaid() {
        Activity main = Screens.main();
        // The store is launched directly from this intent, with "vip" as the fourth argument,
        // rather than through a click on the main screen.
        Intent intent = ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(main, false, null, null, "vip", 0);
        ChristmasPromotionActivity store = Robolectric.buildActivity(ChristmasPromotionActivity.class, intent).setup().get();
        Screens.idle(2);
        assertEquals("$89.99", Screens.price(store, R.id.layout_plan_year));
        assertEquals("$12.99", Screens.price(store, R.id.layout_plan_month));
        assertEquals("$4.99", Screens.price(store, R.id.layout_plan_week));

        // subscribeStaysUnpaid taps subscribe and expects USER_CANCELED, no subscription and a
        // store that is not finishing.
        Screens.subscribeStaysUnpaid(store);
    }
}
