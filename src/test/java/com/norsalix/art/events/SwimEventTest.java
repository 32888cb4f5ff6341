/*
 * Tests the swim event, a child fragment of the event tab opened by its entry in the card row. Its
 * unlocked ids, finished ids and shell count live in the misc_prefs preferences, and each test
 * clears those keys and the cached events first. The tests cover the shown and checked date range,
 * unlocking a card with a rewarded ad once 300 shells are held, earning shells from the get-more
 * ad, and buying the yearly plan. An ad must be loaded before start or watch is tapped, and a paid
 * purchase is reported through onPurchasesUpdated.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ixvonix.lib.AdSpaces;
import com.ixvonix.lib.BillingHolder;
import com.ixvonix.lib.BillingViewModel;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.fragment.SwimEventFragment;
import com.norsalix.art.activity.fragment.UnlockDialog;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The swim event: its cards (up to nine), unlocked one at a time by rewarded ads, in the event's dates. */
@RunWith(RobolectricTestRunner.class)
public class SwimEventTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Before
    public void forget() {
        Events.forgetEvents();
        // Shells and card ids persist in preferences across tests in the process, so they are
        // removed before each one. apply is enough because the in-memory values change at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .remove("prefSwimTaskUnlockIdSet").remove("prefSwimTaskFinishedIdSet").remove("prefSwimShellCount").apply();
    }

    /**
     * Waits for isLoadingTasks, the fragment's own flag for the card list, to turn false.
     */
    private static SwimEventFragment openSwim(PaintingTaskListActivity main) {
        EventFragment page = Events.eventTab(main);
        Events.tapInCardRow(page, "Swim Party");
        SwimEventFragment swim = (SwimEventFragment) page.getChildFragmentManager().findFragmentByTag("swim_event");
        assertNotNull("the swim event is shown", swim);
        Events.await("the cards are loaded", () -> !swim.isLoadingTasks);
        return swim;
    }

    /**
     * Unlike the princess format, spaces surround the slash here, matching the event_time text.
     */
    private static String day(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return (calendar.get(Calendar.MONTH) + 1) + " / " + calendar.get(Calendar.DATE);
    }

    @Test
    public void dateRangeAndCardsUnlockedOneAtATimeByRewardedAds() {
        // Written before the app starts, so the fragment reads 300 shells when it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putInt("prefSwimShellCount", 300).commit();
        PaintingTaskListActivity main = Events.mainScreen();
        SwimEventFragment swim = openSwim(main);
        View view = swim.requireView();
        assertEquals(day(1764547200L) + " - " + day(1924905600L),
                ((android.widget.TextView) view.findViewById(R.id.event_time)).getText().toString());
        assertTrue("the event runs now", SwimEventFragment.isSwimEventActive());
        // The event has seven cards, so seven holders are made.
        assertEquals(7, swim.cardHolders.size());
        View first = SwimEventFragment.getCardView(swim, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_lock).getVisibility());
        assertFalse(first.isEnabled());

        // start needs an unlock ad loaded earlier in the session (the library's unlock flows
        // preload one); the dialog only checks that one is ready
        AdManager.preLoadAd(main, "unlock", PaintingTaskListFragment.unlockAdLocations, false);
        // Polled because the preloaded ad arrives asynchronously; start checks only that one is
        // ready.
        Events.await("an unlock ad is ready", () -> SwimEventFragment.isUnlockAvailable(swim));
        // start (usable with 300 shells): the rewarded ad unlocks the first locked card and opens its picture
        assertTrue(swim.tvStart.isEnabled());
        swim.tvStart.performClick();
        // Five two-second idles give the ad, the unlock and the painting launch time to run in
        // turn.
        for (int i = 0; i < 5; i++) {
            Events.idle();
        }
        Context app = RuntimeEnvironment.getApplication();
        // Exactly one id is in the unlock set, because one ad unlocks one card.
        assertEquals(1, app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getStringSet("prefSwimTaskUnlockIdSet", java.util.Collections.emptySet()).size());
        Intent painting = shadowOf(main).getNextStartedActivity();
        assertNotNull("the unlocked picture opens", painting);
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
    }

    /** The shells a "get more" ad adds show in the label; start is usable from 300 shells. */
    @Test
    public void shellsFromTheGetMoreAdShowAndEnableStart() {
        // 200 shells is 100 short of the start threshold, so start stays disabled until the ad's
        // reward brings the count to 300.
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putInt("prefSwimShellCount", 200).commit();
        PaintingTaskListActivity main = Events.mainScreen();
        SwimEventFragment swim = openSwim(main);
        assertEquals("Yours:200 ", swim.tvShellCount.getText().toString());
        assertFalse(swim.tvStart.isEnabled());
        // The watch button in the get-more dialog needs the enter-detail unlock ad space to be
        // loaded.
        Events.await("the ad is loaded", () -> AdSpaces.getEnterDetailUnlockAdSpace().isLoaded());
        swim.requireView().findViewById(R.id.tv_get_more).performClick();
        Events.idle();
        ((UnlockDialog) swim.getChildFragmentManager().findFragmentByTag("UnlockDialog"))
                .requireView().findViewById(R.id.tv_watch_ad).performClick();
        // The reward arrives through the ad's callback, so the count is polled: 200 plus the
        // 100-shell reward gives 300, the start threshold.
        Events.await("the reward is counted", () -> swim.shellCount == 300);
        assertEquals("Yours:300 ", swim.tvShellCount.getText().toString());
        assertTrue(swim.tvStart.isEnabled());
    }

    @Test
    public void eventRunsOnlyWithinItsDates() {
        // Times are in epoch seconds and 86400 is one day. The three windows ended ten days ago,
        // begin in ten days, and began ten seconds ago with a day still to run.
        long now = System.currentTimeMillis() / 1000;
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putLong("prefSwimEventStartAt", now - 20 * 86400).putLong("prefSwimEventEndAt", now - 10 * 86400).commit();
        // commit is used before each check so that the new dates are written before the check
        // reads them.
        assertFalse("ended", SwimEventFragment.isSwimEventActive());
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putLong("prefSwimEventStartAt", now + 10 * 86400).putLong("prefSwimEventEndAt", now + 20 * 86400).commit();
        assertFalse("not begun", SwimEventFragment.isSwimEventActive());
        app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putLong("prefSwimEventStartAt", now - 10).putLong("prefSwimEventEndAt", now + 86400).commit();
        assertTrue("running", SwimEventFragment.isSwimEventActive());
    }

    @Test
    public void rewardSectionBuysThroughBilling() throws Exception {
        PaintingTaskListActivity main = Events.mainScreen();
        SwimEventFragment swim = openSwim(main);
        // Looked up in the main activity's scope, which is the instance the buy button answers to,
        // so the later purchase report reaches the same view model.
        BillingViewModel billing = new ViewModelProvider(main).get(BillingViewModel.class);
        // unpaid: the yearly plan goes to billing, which answers cancelled; nothing is bought
        swim.requireView().findViewById(R.id.buy_year).performClick();
        Events.idle();
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, billing.purchaseState.getValue().getResponseCode());
        assertFalse(billing.isSubscribed());
        // billing set to paid by the test: a second tap tells the user the plan is already theirs
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"" + BillingHolder.getYearly() + "\",\"purchaseState\":1}", "")));
        // With the yearly product reported bought, the second tap shows the already-subscribed
        // toast instead of a billing answer.
        swim.requireView().findViewById(R.id.buy_year).performClick();
        Events.idle();
        assertEquals(main.getString(R.string.toast_message_already_subscribe), ShadowToast.getTextOfLatestToast());
        // That tap also dismisses the swim dialog.
        assertFalse("the dialog closes", swim.isAdded());
    }
}
