/*
 * Tests the diamond store dialog that the main screen's diamond container opens. It covers pack
 * prices from billing, an unpaid purchase, a paid purchase that the test reports to billing
 * itself, the rewarded video, and the main screen's diamond bubble. Each test starts from
 * Screens.main() and opens the dialog through openStore. Diamonds are read through a fresh
 * DiamondViewModel and compared as a difference from the count taken before the action.
 */
package com.norsalix.art.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.DiamondViewModel;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The diamond store dialog of the library tab: its packs, a purchase and the rewarded video. */
@RunWith(RobolectricTestRunner.class)
public class DiamondStoreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    /**
     * Clicks the container, gives the fragment two seconds of looper time to be added, then finds
     * it by the tag promotion_store_dialog; a missing or hidden dialog fails the test here.
     */
    private static PromotionStoreDialogFragment openStore(PaintingTaskListActivity main) {
        main.findViewById(R.id.cl_diamond_add_container).performClick();
        Screens.idle(2);
        PromotionStoreDialogFragment store = (PromotionStoreDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog");
        assertNotNull("the diamond store opens", store);
        assertTrue(store.getDialog().isShowing());
        return store;
    }

    /**
     * Builds a new DiamondViewModel on each call, so the value is read again; the unboxing throws
     * if diamondCount holds no value.
     */
    private static int diamonds(PaintingTaskListActivity main) {
        return new DiamondViewModel(main.getApplication()).diamondCount.getValue();
    }

    @Test
    public void storeShowsBillingPricesAndAnUnpaidPurchaseChangesNothing() {
        PaintingTaskListActivity main = Screens.main();
        PromotionStoreDialogFragment store = openStore(main);
        TextView pack100 = store.requireView().findViewById(R.id.tv_100_diamonds_price);
        assertEquals("$0.99", pack100.getText().toString());
        assertEquals("$1.99", ((TextView) store.requireView().findViewById(R.id.tv_300_diamonds_price)).getText().toString());
        int before = diamonds(main);

        pack100.performClick();
        Screens.idle(2);

        // Fetched from the main activity's ViewModelProvider; the test expects it to hold the last
        // purchase result, answered USER_CANCELED.
        BillingResult result = new ViewModelProvider(main).get(BillingViewModel.class).purchaseLiveData.getValue();
        assertNotNull("the purchase went to billing", result);
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, result.getResponseCode());
        assertTrue("the store stays open", store.getDialog().isShowing());
        assertEquals(before, diamonds(main));
    }

    @Test
    public void paidPurchaseCreditsThePackAndClosesTheStore() throws Exception {
        PaintingTaskListActivity main = Screens.main();
        PromotionStoreDialogFragment store = openStore(main);
        int before = diamonds(main);
        store.requireView().findViewById(R.id.tv_100_diamonds_price).performClick();
        Screens.idle(2);

        // Billing set to paid, by the test: the store reports the bought pack.
        new ViewModelProvider(main).get(BillingViewModel.class).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"0.99usd_100diamonds\",\"purchaseState\":1}", "")));
        // One second of looper time lets the store react to the reported purchase before the
        // checks run.
        Screens.idle(1);

        assertFalse("the store closes", store.isAdded());
        // The reported product is the 100-diamond pack, so the count must rise by exactly 100, for
        // example from 0 to 100.
        assertEquals(before + 100, diamonds(main));
    }

    @Test
    public void rewardedVideoCreditsWhatItsCardSays() {
        PaintingTaskListActivity main = Screens.main();
        PromotionStoreDialogFragment store = openStore(main);
        int before = diamonds(main);

        store.requireView().findViewById(R.id.cl_ad_diamond_container).performClick();
        Screens.idle(10);

        // The video credits what its card says.
        TextView card = store.requireView().findViewById(R.id.tv_ad_diamonds_count);
        // Derives the amount the video paid from the count difference and formats it with the
        // card's own string resource; if 5 diamonds were earned, the card text must equal that
        // resource formatted with 5.
        assertEquals(card.getText().toString(), store.getString(R.string.promotion_store_dialog_diamonds_count, diamonds(main) - before));
        assertEquals(View.VISIBLE, store.requireView().findViewById(R.id.iv_ad_diamonds_video).getVisibility());
    }

    @Test
    public void theMainScreensBubbleShowsTheDiamondsAndFollowsThoseEarned() {
        PaintingTaskListActivity main = Screens.main();
        TextView bubble = main.findViewById(R.id.tv_diamond_count);
        // A fresh launch starts the bubble at 0.
        assertEquals("0", bubble.getText().toString());
        PromotionStoreDialogFragment store = openStore(main);

        store.requireView().findViewById(R.id.cl_ad_diamond_container).performClick();
        Screens.idle(10);

        assertEquals(String.valueOf(diamonds(main)), bubble.getText().toString());
        assertTrue(diamonds(main) > 0);

        // and those earned on another screen: the first finish's coin bonus
        int before = diamonds(main);
        // Built directly with a finish count of 1 and level 1; claiming there must raise the
        // bubble on the still-open main screen by exactly 2.
        CoinBonusActivity bonus = Robolectric.buildActivity(CoinBonusActivity.class,
                new Intent(main, CoinBonusActivity.class).putExtra("KEY_FINISH_COUNT", 1).putExtra("KEY_LEVEL", 1)).setup().get();
        bonus.findViewById(R.id.tv_claim).performClick();
        Screens.idle(1);
        assertEquals(String.valueOf(before + 2), bubble.getText().toString());
    }
}
