package com.norsalix.art.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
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

    private static String price(Activity store, int plan) {
        return ((TextView) store.findViewById(plan).findViewById(R.id.tv_price_normal)).getText().toString();
    }

    @Test
    public void plansShowBillingPricesAndSubscribingStaysUnpaid() {
        Activity main = Screens.main();
        Intent intent = ChristmasPromotionActivity.LaunchIntentBuilder.createIntent(main, false, null, null, "vip", 0);
        ChristmasPromotionActivity store = Robolectric.buildActivity(ChristmasPromotionActivity.class, intent).setup().get();
        Screens.idle(2);
        assertEquals("$89.99", price(store, R.id.layout_plan_year));
        assertEquals("$12.99", price(store, R.id.layout_plan_month));
        assertEquals("$4.99", price(store, R.id.layout_plan_week));

        store.findViewById(R.id.cl_subscribe_button).performClick();
        Screens.idle(2);

        BillingResult result = store.mBillingViewModel.purchaseLiveData.getValue();
        assertNotNull("the subscription went to billing", result);
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, result.getResponseCode());
        assertFalse(store.mBillingViewModel.isSubscribed());
        assertFalse(store.isFinishing());
    }
}
