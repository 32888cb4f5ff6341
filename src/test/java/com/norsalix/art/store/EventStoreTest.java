/*
 * Tests the event store's prices, unpaid and paid props purchases, and the lock that follows
 * unlimited props. Each test reaches the store the way a user would: settings from the main
 * screen, then seven taps on the version text to start the developer screen, then its reward-props
 * row. Props are read from the screen text after propsCount lets a background read finish. Paid
 * purchases are reported straight to the store's billingViewModel.
 */
package com.norsalix.art.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ixvonix.lib.PrefsUtil;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event store (card props, hints, props subscription), opened from the developer screen's reward-props row. */
@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    private static EventStoreActivity openStore() {
        Activity main = Screens.main();
        main.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = Screens.started(main, SettingsActivity.class);
        View version = settings.findViewById(R.id.tv_version);
        // The test relies on seven taps on the version text to start DeveloperActivity; started
        // then skips any other intents that settings queued.
        for (int i = 0; i < 7; i++) {
            version.performClick();
        }
        DeveloperActivity developer = Screens.started(settings, DeveloperActivity.class);
        developer.findViewById(R.id.tv_reward_props).performClick();
        EventStoreActivity store = Screens.started(developer, EventStoreActivity.class);
        Screens.idle(1);
        return store;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The props count the screen shows, once its background read has come back. */
    private static String propsCount(Activity store) throws InterruptedException {
        // Twenty rounds of a 50 ms real sleep plus one second of looper time give the background
        // read about one second of wall time and twenty chances to post its result to the main
        // thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            Screens.idle(1);
        }
        return text(store, R.id.tv_props_count);
    }

    @Test
    public void packsShowBillingPricesAndAnUnpaidPurchaseAddsNoProps() throws Exception {
        EventStoreActivity store = openStore();
        assertEquals("$0.99", text(store, R.id.tv_props_2000));
        assertEquals("$1.99", text(store, R.id.tv_props_5000));
        assertEquals("$6.99", text(store, R.id.tv_props_50000));
        assertEquals("$9.99", text(store, R.id.tv_props_unlimited));
        assertEquals("$3.99", text(store, R.id.tv_hints_50));
        assertEquals("$29.99", text(store, R.id.tv_hint_unlimited));
        assertEquals("$6.99", ((TextView) store.findViewById(R.id.view_subscribe_weekly).findViewById(R.id.tv_price_normal)).getText().toString());
        assertEquals("$9.99", ((TextView) store.findViewById(R.id.view_subscribe_monthly).findViewById(R.id.tv_price_normal)).getText().toString());
        // Taken after the screen has settled, so the later comparison is between two displayed
        // values.
        String before = propsCount(store);

        store.findViewById(R.id.tv_props_2000).performClick();
        Screens.idle(2);

        BillingResult result = store.billingViewModel.purchaseLiveData.getValue();
        assertNotNull("the purchase went to billing", result);
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, result.getResponseCode());
        assertEquals(before, propsCount(store));
        assertFalse(store.isFinishing());
    }

    @Test
    public void aPaidPropsPackShowsInThePropsCount() throws Exception {
        EventStoreActivity store = openStore();
        // Read from the stored preference rather than from the screen, then compared as text: a
        // stored 300 must show as 5300 after the 5000 pack.
        int before = PrefsUtil.getInt(store, 0, "prefEventsPropsCount");
        store.findViewById(R.id.tv_props_5000).performClick();
        Screens.idle(2);

        // Billing set to paid, by the test.
        store.billingViewModel.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"1.99_5000cardprops\",\"purchaseState\":1,\"purchaseToken\":\"t\"}", "")));

        assertEquals(String.valueOf(before + 5000), propsCount(store));
    }

    @Test
    public void paidUnlimitedPropsShowInfinityAndLockThePacks() throws Exception {
        EventStoreActivity store = openStore();
        // There is no idle between the click and the reported purchase; the result is handed to
        // billingViewModel straight away.
        store.findViewById(R.id.tv_props_unlimited).performClick();
        // Billing answers paid, by the test.
        store.billingViewModel.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"9.99_unlimitedcardprops\",\"purchaseState\":1}", "")));
        // Unlimited props show as the infinity sign in place of a number.
        assertEquals("\u221e", propsCount(store));

        // Held in an array so the lambda can change it; the assertion expects exactly one delivery
        // to this observer across the click, which its message reads as the locked pack not
        // reaching billing.
        int[] purchases = {0};
        store.billingViewModel.purchaseLiveData.observeForever(result -> purchases[0]++);
        store.findViewById(R.id.tv_props_2000).performClick();
        Screens.idle(2);
        assertEquals("a locked pack goes to billing no more", 1, purchases[0]);
    }
}
