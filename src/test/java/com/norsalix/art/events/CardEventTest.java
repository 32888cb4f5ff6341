/*
 * Drives the card event screen under Robolectric the way a user reaches it. Each test walks from
 * the launcher to the event tab through the Events helpers, taps the first card event and waits
 * for its info to load. It then exercises start, buy or get more. A local ColoringServer is
 * started once per class and serves the event data. The cached events are cleared before each test
 * so that each one reads them afresh. A purchase result is simulated by calling the billing view
 * model's onPurchasesUpdated directly, after the tap has started the store flow.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import com.ixvonix.lib.EventRepository;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.server.ColoringServer;

import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardEventTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class because the screens read their events from this server, and
        // all four tests share it.
        ColoringServer.start();
    }

    @Before
    public void forgetEvents() {
        // Events are kept in static maps for the whole process, so without this a test would see
        // the event state that an earlier test changed, such as added props or unlocked cards.
        Events.forgetEvents();
    }

    /**
     * Returns the activity only once its event info is set. If the screen finishes instead of
     * loading, the failure message carries the repository's cached value for Cv7Ev3nt01 to show
     * what was read.
     */
    private static CardEventActivity openCardEvent() {
        PaintingTaskListActivity main = Events.mainScreen();
        EventFragment page = Events.eventTab(main);
        // The tap only queues an intent. Events.next idles, checks that the intent names
        // CardEventActivity and builds that activity from it, because Robolectric does not start
        // activities by itself.
        page.clCardFirst.performClick();
        CardEventActivity card = Events.next(main, CardEventActivity.class);
        // Loading runs off the main thread, so this polls for up to ten seconds until the info
        // arrives or the activity finishes.
        Events.await("the event is loaded", () -> card.cardEventInfo != null || card.isFinishing());
        assertFalse("closed: " + EventRepository.CACHE.get("Cv7Ev3nt01").getValue(), card.isFinishing());
        return card;
    }

    /**
     * Covers the three buttons while nothing is owned: start without props, a purchase that ends
     * cancelled, and get more. Get more comes last because it finishes the activity.
     */
    @Test
    public void slotsGetMoreStartAndBuy() {
        CardEventActivity card = openCardEvent();
        CardEventInfo info = card.cardEventInfo;
        // the event's two pictures fill the hidden slot and slot 1, locked; slots 7-9 are gone for a six-slot event
        assertEquals("Lm8vT2cQ4b", card.getTaskView(0).getTaskBrief().getId());
        assertEquals("Wp5nR7yU2c", card.getTaskView(1).getTaskBrief().getId());
        assertEquals(View.GONE, card.getTaskView(7).getVisibility());
        assertEquals("0", card.tvStartCount.getText().toString());
        // start needs 3 props: with none it is inactive and unlocks nothing
        assertFalse(card.vgStart.isActivated());
        card.vgStart.performClick();
        // idle runs two seconds of main-looper time, so any posted unlock work would already have
        // run before the unlocked list is read.
        Events.idle();
        assertTrue(info.getCardEventSaveInfo().getUnlockedTaskIdList().isEmpty());
        // buy: the button shows the store's price; the store's flow ends cancelled, so nothing is unlocked
        Events.await("the price is shown", () -> "$1.99".equals(card.tvPrice.getText().toString()));
        card.vgPurchase.performClick();
        Events.idle();
        // The test billing answers cancelled, so purchaseState holds USER_CANCELED. By then the
        // screen must have hidden its loading view again.
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, card.billingViewModel.purchaseState.getValue().getResponseCode());
        assertFalse(info.isAllUnlocked());
        assertEquals(View.GONE, card.loadingView.getVisibility());
        // get more while the event runs: off to the pictures to collect props, this screen closes
        card.vgGetMore.performClick();
        // The started intent is only read from the shadow, not launched; the part under test is
        // that this screen finishes.
        Intent list = shadowOf(card).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(card.isFinishing());
    }

    /**
     * Reports a purchase of the card unlock product after the tap. The event info, its purchase
     * live data, the slot's lock and the buy button must all follow.
     */
    @Test
    public void paidPurchaseUnlocksEveryPicture() throws Exception {
        CardEventActivity card = openCardEvent();
        assertTrue(card.getTaskView(1).getLocked());
        card.vgPurchase.performClick();
        Events.idle();
        // Billing set to paid, by the test: the store reports the bought unlock
        card.billingViewModel.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"1.99_unlock_card_event_pics\",\"purchaseState\":1}", "")));
        Events.idle();
        assertTrue(card.cardEventInfo.isAllUnlocked());
        assertEquals(Boolean.TRUE, card.cardEventInfo.getPurchaseLiveData().getValue());
        assertFalse(card.getTaskView(1).getLocked());
        assertFalse(card.vgPurchase.isEnabled());
    }

    @Test
    public void anotherPaidProductUnlocksNothing() throws Exception {
        CardEventActivity card = openCardEvent();
        card.vgPurchase.performClick();
        Events.idle();
        card.billingViewModel.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"5.99usd_50hints\",\"purchaseState\":1}", "")));
        Events.idle();
        assertFalse(card.cardEventInfo.isAllUnlocked());
        assertTrue(card.getTaskView(1).getLocked());
        assertTrue(card.vgPurchase.isEnabled());
    }

    /**
     * Holding exactly getLotteryPropsNum props, one start spends all of them (the count drops to
     * 0) and adds one task to the unlocked list.
     */
    @Test
    public void startWithEnoughPropsSpendsThemAndUnlocksACard() {
        CardEventActivity card = openCardEvent();
        CardEventInfo info = card.cardEventInfo;
        info.addItem(info.getLotteryPropsNum()); // as collected by painting
        // addItem changes only the info, so the buttons are refreshed here to make start active
        // before the tap.
        card.refreshButtons();
        assertTrue(card.vgStart.isActivated());
        card.vgStart.performClick();
        // Gives ten seconds of main-looper time in five rounds, so work posted by earlier steps
        // also runs before the counts are read.
        for (int i = 0; i < 5; i++) {
            Events.idle();
        }
        assertEquals(0, info.getCardEventSaveInfo().getItemCount());
        assertEquals(1, info.getCardEventSaveInfo().getUnlockedTaskIdList().size());
    }
}
