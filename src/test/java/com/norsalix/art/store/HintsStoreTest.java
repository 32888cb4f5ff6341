/*
 * Tests the hints store reached from the settings' remove-ads row. It covers prices from billing,
 * an unpaid purchase, a paid 12-hint pack, a second attempt at unlimited hints, and a
 * rewarded-video hint. Paid purchases are reported by the test straight to the store's
 * mBillingViewModel. Hints are read through a fresh HintViewModel and compared with the count
 * taken before the action.
 */
package com.norsalix.art.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ixvonix.lib.HintViewModel;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The hints store, opened from the settings' remove-ads row. */
@RunWith(RobolectricTestRunner.class)
public class HintsStoreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    /**
     * Uses Screens.next, which fails unless each step's very next started intent is the expected
     * screen, whereas started skips the others.
     */
    private static HintsStoreActivity openStore() {
        Activity main = Screens.main();
        main.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = Screens.next(main, SettingsActivity.class);
        settings.findViewById(R.id.tv_remove_ads).performClick();
        HintsStoreActivity store = Screens.next(settings, HintsStoreActivity.class);
        Screens.idle(1);
        return store;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a new HintViewModel per call so each read is current; an unset hintCount fails on
     * unboxing.
     */
    private static int hints(Activity activity) {
        return new HintViewModel(activity.getApplication()).hintCount.getValue();
    }

    @Test
    public void storeShowsBillingPricesAndAnUnpaidPurchaseChangesNothing() {
        HintsStoreActivity store = openStore();
        assertEquals("$1.99", text(store, R.id.hint_12_price));
        assertEquals("$5.99", text(store, R.id.hint_50_price));
        assertEquals("$29.99", text(store, R.id.hint_unlimited_price));
        assertEquals("$6.99", text(store, R.id.tv_remove_ad_price));
        // Uses contains rather than equals, because the weekly text holds more than the price.
        assertTrue(text(store, R.id.week_price).contains("$4.99"));
        int before = hints(store);

        store.findViewById(R.id.hint_12).performClick();
        Screens.idle(2);

        BillingResult result = store.mBillingViewModel.purchaseLiveData.getValue();
        assertNotNull("the purchase went to billing", result);
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, result.getResponseCode());
        assertFalse(store.isFinishing());
        // Billing answered USER_CANCELED, so the store stays open and the count is unchanged.
        assertEquals(before, hints(store));
    }

    @Test
    public void aPaidHintPackCreditsItsHints() throws Exception {
        HintsStoreActivity store = openStore();
        int before = hints(store);
        store.findViewById(R.id.hint_12).performClick();
        Screens.idle(2);

        // Billing set to paid, by the test.
        store.mBillingViewModel.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"1.99usd_12hints\",\"purchaseState\":1}", "")));
        Screens.idle(1);

        // The reported product is the 12-hint pack, so a count of 3 before must become 15.
        assertEquals(before + 12, hints(store));
    }

    @Test
    public void paidUnlimitedHintsAreNotSoldTwice() throws Exception {
        HintsStoreActivity store = openStore();
        store.findViewById(R.id.hint_unlimited).performClick();
        Screens.idle(2);

        // Billing set to paid, by the test.
        store.mBillingViewModel.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"29.99usd_unlimitedhints\",\"purchaseState\":1}", "")));
        Screens.idle(1);

        // A second tap after unlimited hints were paid must raise the already-unlimited toast;
        // only the latest toast's text is checked.
        store.findViewById(R.id.hint_unlimited).performClick();
        Screens.idle(1);
        assertEquals(store.getString(R.string.toast_message_already_unlimited_hints), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedVideoHintIsCreditedAfterTheLoadingDialog() {
        HintsStoreActivity store = openStore();
        int before = hints(store);

        store.findViewById(R.id.ad_hint).performClick();
        Screens.idle(1);
        // Found by tag after one second; three more seconds pass before its watch button is
        // tapped, and five more before the checks.
        DialogFragment loading = (DialogFragment) store.getSupportFragmentManager().findFragmentByTag("reward_loading");
        assertNotNull("the reward loading dialog covers the request", loading);
        Screens.idle(3);
        loading.requireView().findViewById(R.id.cl_watch_ad).performClick();
        Screens.idle(5);

        assertEquals(before + 1, hints(store));
        // The loading view must be hidden again once the hint has been credited.
        assertEquals(View.GONE, store.findViewById(R.id.loading).getVisibility());
    }
}
