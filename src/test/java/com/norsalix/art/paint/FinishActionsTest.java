/*
 * Exercises TaskFinishedWithRecommendListActivity, built by FinishedScreenTest.finishedScreen, on
 * its side jobs: the rate-us prompt on continue and its one-time pref, video export with a working
 * encoder and a too-small one, the watermark removed after a rewarded video, a card-event prop,
 * the daily-joy popup and the daily-quest coin bonus. ColoringServer is started once for the
 * class. Before each test, any rate-us dialog left up is dismissed. Steps that depend on time
 * advance the main looper by two seconds.
 */
package com.norsalix.art.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.PaintingTab;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.RateUsDialogManager;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.daily.RewardScreensTest;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

/** The task finished screen's other jobs: continue and its rate-us check, the video, the watermark, the event, daily-joy and daily-quest checks. */
@RunWith(RobolectricTestRunner.class)
public class FinishActionsTest {

    /**
     * Started once, before any test of the class runs, rather than once per test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Before
    public void noRateUsDialogUp() {
        // The rate-us dialog is one for the process; one left up by an earlier test would block a new one.
        AlertDialog left = RateUsDialogManager.getInstance().getDialog();
        if (left != null) {
            left.dismiss();
        }
    }

    /**
     * One click on continue must show the rate-us dialog, store prefRateUsDialogShowed as true and
     * finish the screen. Idling the main looper runs what the click queued before the dialog is
     * read.
     */
    @Test
    public void continueAsksForARatingOnceAndLeaves() throws Exception {
        TaskFinishedWithRecommendListActivity finished = FinishedScreenTest.finishedScreen();
        finished.findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("the rate-us dialog is up", dialog.isShowing());
        assertEquals(finished.getString(R.string.rate_us_message), shadowOf(dialog).getMessage().toString());
        assertTrue(PrefsUtil.getBoolean(finished, "prefRateUsDialogShowed", false));
        assertTrue("the screen is left", finished.isFinishing());
    }

    @Test
    public void theVideoOfThePaintingIsMadeAndShared() throws Exception {
        // The device's H.264 encoder: Robolectric's codec, handing on what it is given.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
        TaskFinishedWithRecommendListActivity finished = FinishedScreenTest.finishedScreen();
        finished.findViewById(R.id.iv_download_video).performClick();
        // A one-element array lets the lambda keep the chooser; other started intents are skipped
        // while waiting.
        Intent[] started = new Intent[1];
        PaintTaskTest.await("video share sheet", () -> {
            Intent next = shadowOf(finished).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        // The export is expected to write paintColor.mp4 in the external cache dir, and the shared
        // URI must end in that same name.
        File video = new File(finished.getExternalCacheDir(), "paintColor.mp4");
        assertTrue("the video is written", video.length() > 0);
        assertTrue(stream.toString().endsWith("paintColor.mp4"));
    }

    /**
     * The click starts a rewarded video. The watermark is still visible right after the click and
     * must be GONE once two seconds of looper time have passed.
     */
    @Test
    public void theWatermarkComesOffAfterARewardedVideo() throws Exception {
        TaskFinishedWithRecommendListActivity finished = FinishedScreenTest.finishedScreen();
        View watermark = finished.findViewById(R.id.iv_watermark);
        assertEquals(View.VISIBLE, watermark.getVisibility());
        watermark.performClick();
        assertEquals("it stays while the video plays", View.VISIBLE, watermark.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, watermark.getVisibility());
    }

    /**
     * The main screen is built from an explicit intent. The event tab is clicked at the ordinal of
     * TAB_INFO_EVENT, which assumes the tabs follow the enum order.
     */
    @Test
    public void finishingAPaintingGivesTheRunningCardEventAProp() throws Exception {
        // The user has opened the running card event from the event tab, which reads it.
        PaintingTaskListActivity main = Robolectric.buildActivity(PaintingTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaintingTaskListActivity.class)).setup().get();
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        tabs.getTabAt(PaintingTab.TAB_INFO_EVENT.ordinal()).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The event page is found under the enum constant's name used as its fragment tag.
        EventFragment page = (EventFragment) main.getSupportFragmentManager().findFragmentByTag(PaintingTab.TAB_INFO_EVENT.name());
        PaintTaskTest.await("the events are listed", () -> !page.getLastEventItems().isEmpty());
        page.clCardFirst.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric only records a started activity, so CardEventActivity is built by hand from
        // the intent that clCardFirst's click started.
        CardEventActivity card = Robolectric.buildActivity(CardEventActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        PaintTaskTest.await("the card event is read", () -> card.cardEventInfo != null);
        CardEventInfo event = card.cardEventInfo;
        assertTrue(event.isEnableCollecting());
        // The count is read before finishing, so the prop shows up as exactly one more item.
        int before = event.getCardEventSaveInfo().getItemCount();

        // The wait polls the CardEventInfo object read above, so the grant must appear in that
        // very object.
        FinishedScreenTest.finishedScreen();
        PaintTaskTest.await("the prop is given", () -> event.getCardEventSaveInfo().getItemCount() == before + 1);
        // Two more seconds of looper time and a second check confirm the prop is not given twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("once", before + 1, event.getCardEventSaveInfo().getItemCount());
    }

    @Test
    public void theDailyJoyPopupLeadsToTheDailyPictures() throws Exception {
        TaskFinishedWithRecommendListActivity finished = FinishedScreenTest.finishedScreen();
        View popup = finished.findViewById(R.id.fl_unlock_daily_joy);
        assertEquals("it has slid in", View.VISIBLE, popup.getVisibility());
        popup.performClick();
        Intent daily = shadowOf(finished).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), daily.getComponent().getClassName());
        // The popup reopens the main screen with key_move_to_page set to the daily tab's ordinal;
        // -1 is the default when the extra is missing.
        assertEquals(PaintingTab.TAB_INFO_DAILY.ordinal(), daily.getIntExtra("key_move_to_page", -1));
    }

    /** The day's first finished picture reaches the quest's first level: its coin bonus opens and credits 2 diamonds once. */
    @Test
    public void theDailyQuestBonusOpensOnTheFirstFinishOfTheDay() throws Exception {
        TaskFinishedWithRecommendListActivity finished = FinishedScreenTest.finishedScreen();
        Intent bonus = null;
        // Drains every started intent and keeps the last one aimed at CoinBonusActivity; intents
        // without a component are skipped.
        for (Intent started; (started = shadowOf(finished).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && CoinBonusActivity.class.getName().equals(started.getComponent().getClassName())) {
                bonus = started;
            }
        }
        assertNotNull("the quest's reward screen opens", bonus);
        // A KEY_FINISH_COUNT of 1 marks the day's first finish.
        assertEquals(1, bonus.getIntExtra("KEY_FINISH_COUNT", 0));
        CoinBonusActivity screen = Robolectric.buildActivity(CoinBonusActivity.class, bonus).setup().get();
        int before = RewardScreensTest.diamonds();
        // Claim is tapped twice, and a rise of exactly 2 diamonds shows that the second tap
        // credits nothing.
        screen.findViewById(R.id.tv_claim).performClick();
        screen.findViewById(R.id.tv_claim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 2, RewardScreensTest.diamonds());
    }

    @Test
    public void onceAskedForARatingContinueJustLeaves() throws Exception {
        TaskFinishedWithRecommendListActivity finished = FinishedScreenTest.finishedScreen();
        // The pref is set after the screen is built but before continue, so continue treats the
        // user as already asked.
        PrefsUtil.putBoolean(finished, "prefRateUsDialogShowed", true);
        finished.findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = RateUsDialogManager.getInstance().getDialog();
        // Passes whether no dialog was ever made or one exists but is not showing.
        assertTrue("not asked again", dialog == null || !dialog.isShowing());
        assertTrue("the screen is left", finished.isFinishing());
    }

    @Test
    public void aVideoTheEncoderCannotTakeIsReported() throws Exception {
        // Robolectric's own codec has buffers far too small for a frame.
        TaskFinishedWithRecommendListActivity finished = FinishedScreenTest.finishedScreen();
        View video = finished.findViewById(R.id.iv_download_video);
        video.performClick();
        String failed = finished.getString(R.string.toast_message_share_video_fail);
        // Failure is reported by a toast, so the wait polls the latest toast text instead of
        // started intents.
        PaintTaskTest.await("reported", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // loading_ad going GONE after the failure shows that the loading overlay is removed on
        // this path too.
        assertEquals("the screen is usable again", View.GONE, finished.findViewById(R.id.loading_ad).getVisibility());
    }
}
