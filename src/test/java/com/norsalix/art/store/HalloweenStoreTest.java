/*
 * Tests the Halloween promotion store's prices, that the picked plan is the one sent to billing,
 * and the loading view during a rewarded hint. The promotion switch lives in two places, the
 * remote config values and the static BaseHintRewardActivity.halloweenPromotion. Each test
 * therefore sets both before it runs and puts both back after it.
 */
package com.norsalix.art.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.HintViewModel;
import com.norsalix.art.activity.BaseHintRewardActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.server.ColoringServer;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The Halloween promotion store, which the main screen offers while remote config turns the Halloween promotion on. */
@RunWith(RobolectricTestRunner.class)
public class HalloweenStoreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    /** Remote config serves the promotion switch; the store screens read it once, into halloweenPromotion. */
    @Before
    public void halloweenPromotionOn() {
        FirebaseRemoteConfigManager.getInstance().getConfigValues().put("halloween_promotion_enable", true);
        BaseHintRewardActivity.halloweenPromotion = true;
    }

    @After
    public void halloweenPromotionOff() {
        FirebaseRemoteConfigManager.getInstance().getConfigValues().remove("halloween_promotion_enable");
        // Restored from the manager after the key is removed, so the static field matches whatever
        // the config now reports and later tests do not inherit true.
        BaseHintRewardActivity.halloweenPromotion = FirebaseRemoteConfigManager.getInstance().isHalloweenPromotionEnabled();
    }

    private static HalloweenPromotionStoreActivity openStore() {
        HalloweenPromotionStoreActivity store = Screens.started(Screens.main(), HalloweenPromotionStoreActivity.class);
        Screens.idle(1);
        return store;
    }

    @Test
    public void plansShowBillingPricesAndSubscribingStaysUnpaid() {
        HalloweenPromotionStoreActivity store = openStore();
        assertEquals("$4.99", Screens.price(store, R.id.layout_plan_week));
        assertEquals("$9.99", Screens.price(store, R.id.layout_plan_month));
        assertEquals("$59.99", Screens.price(store, R.id.layout_plan_year));
        assertEquals("$1.99", Screens.action(store, R.id.hint_plan12));
        assertEquals("$5.99", Screens.action(store, R.id.hint_plan50));
        assertEquals("$29.99", Screens.action(store, R.id.hint_plan_unlimited));

        Screens.subscribeStaysUnpaid(store);
    }

    @Test
    public void thePickedPlanIsTheOneSubscribed() {
        HalloweenPromotionStoreActivity store = openStore();
        // Tapping the weekly card selects it, which shows its cl_week_selected view.
        store.findViewById(R.id.layout_plan_week).performClick();
        assertEquals(View.VISIBLE, store.findViewById(R.id.layout_plan_week).findViewById(R.id.cl_week_selected).getVisibility());

        store.findViewById(R.id.cl_subscribe_button).performClick();

        // The last message logged under tag z is taken as the subscription request; the trailing
        // comma in sku=4.99usd_week, stops a longer sku that merely starts with it from matching.
        List<ShadowLog.LogItem> requests = ShadowLog.getLogsForTag("z");
        assertTrue(requests.get(requests.size() - 1).msg.contains("sku=4.99usd_week,"));
    }

    @Test
    public void theLoadingViewCoversTheRewardedHintRequest() {
        HalloweenPromotionStoreActivity store = openStore();
        int before = new HintViewModel(store.getApplication()).hintCount.getValue();
        store.findViewById(R.id.hint_plan_ad).performClick();
        Screens.idle(1);
        // Looked up by its tag reward_loading after one second; three more seconds pass before its
        // watch button is tapped.
        DialogFragment dialog = (DialogFragment) store.getSupportFragmentManager().findFragmentByTag("reward_loading");
        assertNotNull("the reward dialog opens", dialog);
        Screens.idle(3);

        dialog.requireView().findViewById(R.id.cl_watch_ad).performClick();
        View loading = store.findViewById(R.id.loading);
        assertEquals("the loading view covers the request", View.VISIBLE, loading.getVisibility());
        long now = SystemClock.uptimeMillis();
        // dispatchTouchEvent returns true only when the view or a child consumes the down event,
        // so the loading view must consume touches while the request runs.
        assertTrue("it takes the touches", loading.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0)));
        Screens.idle(10);

        // After ten seconds the request is over: the loading view is gone and exactly one hint has
        // been credited.
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(before + 1, (int) new HintViewModel(store.getApplication()).hintCount.getValue());
    }
}
