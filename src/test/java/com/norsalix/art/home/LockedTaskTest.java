/*
 * Exercises locked tasks in a single featured list that is set up before each test. The diamond
 * balance lives in the misc_prefs SharedPreferences under prefDiamondCount, which setDiamonds
 * writes and diamonds reads directly. A priced task costs 10 diamonds and needs a confirm dialog,
 * too few diamonds yield a toast instead, and an ad-locked task fails with a toast while
 * ads.nofill is set and opens once an ad is watched. After each test both opened tasks are deleted
 * from TaskStore so their unlocks do not carry into the next test.
 */
package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Locked library tasks: one with a diamond price opens once paid; another opens after the unlock ad. */
@RunWith(RobolectricTestRunner.class)
public class LockedTaskTest extends HomeTestBase {

    @Before
    public void featuredList() {
        FirebaseRemoteConfigManager.getInstance().getConfigValues().put("library_task_lists",
                "[{\"key\":\"featured\",\"name\":\"Featured\"}]");
        // Reloaded so the category set is rebuilt from the one-entry value before mainScreen runs
        // in each test.
        com.ixvonix.lib.LibraryTaskListRepository.load(org.robolectric.RuntimeEnvironment.getApplication(), true);
    }

    @After
    public void forgetOpenedTasks() {
        TaskStore.instance.deleteTask("Wp5nR7yU2c");
        TaskStore.instance.deleteTask("Qr7tY5uI9f");
        // JUnit runs this before the base class's leaveTheScreens, so work queued by the deletes
        // runs while the screens are still open.
        idle(1);
    }

    static void setDiamonds(int count) {
        // commit writes synchronously, so the balance is in place before the main screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putInt("prefDiamondCount", count).commit();
    }

    static int diamonds() {
        // Reads 0 when the key was never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getInt("prefDiamondCount", 0);
    }

    static void assertPaintingOf(PaintingTaskListActivity main, String id) {
        // Consumes the oldest unread started intent, so each call checks exactly one start.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the painting screen is started", started);
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("extra_id"));
    }

    @Test
    public void aTaskWithADiamondPriceOpensOncePaid() {
        setDiamonds(25);
        PaintingTaskListActivity main = mainScreen();
        LibraryTabTest.waitForList(main, "featured");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (notification permission)
        }
        // Mountain night costs 10 diamonds: the price is confirmed first
        LibraryTabTest.list(main, "featured").getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1);
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("diamond_confirm");
        assertNotNull("the price is confirmed first", confirm);
        confirm.requireView().findViewById(R.id.tv_confirm).performClick();
        idle(1);
        // 25 held minus the price of 10 leaves 15.
        assertEquals(15, diamonds());
        assertEquals("the main screen's bubble follows", "15", ((TextView) main.findViewById(R.id.tv_diamond_count)).getText().toString());
        assertPaintingOf(main, "Wp5nR7yU2c");

        // unlocked now: the next tap opens it without a price
        waitFor(() -> LibraryTabTest.list(main, "featured").getUnlockedTasks().stream().anyMatch(info -> info.taskId.equals("Wp5nR7yU2c")));
        // Same row at position 1, now listed as unlocked, so no dialog shows and the balance stays
        // at 15.
        LibraryTabTest.list(main, "featured").getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("diamond_confirm"));
        assertEquals(15, diamonds());
        assertPaintingOf(main, "Wp5nR7yU2c");
    }

    @Test
    public void tooFewDiamondsShowAToast() {
        // 5 is below the price of 10 at row 1, so the confirm dialog must not show.
        setDiamonds(5);
        PaintingTaskListActivity main = mainScreen();
        LibraryTabTest.waitForList(main, "featured");
        LibraryTabTest.list(main, "featured").getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("diamond_confirm"));
        assertEquals(main.getString(R.string.diamond_insufficient), ShadowToast.getTextOfLatestToast());
        // A refused purchase leaves the balance untouched.
        assertEquals(5, diamonds());
    }

    /** With no ad to be had, the wait ends in the toast and takes its full-screen overlay away; the next tap is answered. */
    @Test
    public void aTaskOpensAfterTheUnlockAd() {
        // The watched count persists across tests, so its value before this test is the baseline
        // for the +1 check.
        int watched = PrefsUtil.getInt("pref_ad_watched_count_ad_special_card", 0);
        PaintingTaskListActivity main = mainScreen();
        RecyclerView featured = LibraryTabTest.waitForList(main, "featured");
        View overlay = LibraryTabTest.list(main, "featured").requireView().findViewById(R.id.loading_ad);
        // Set for the no-ad phase only and cleared in finally, so a failure here cannot leave it
        // set for later tests.
        System.setProperty("ads.nofill", "true");
        try {
            // Without this a ready unlock ad would be shown and the no-fill path would not be
            // reached.
            if (AdPlacementManager.isPlaceReady("unlock")) {
                // an unlock ad that an earlier screen loaded is used up first
                AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
                idle(2);
            }
            featured.findViewHolderForAdapterPosition(2).itemView.performClick();
            // Checked with no looper time run, so the overlay must appear inside the click itself.
            assertEquals(View.VISIBLE, overlay.getVisibility());
            // Eight seconds of looper time let the ad wait end before the property is cleared.
            idle(8);
        } finally {
            System.clearProperty("ads.nofill");
        }
        assertEquals(main.getString(R.string.toast_message_unlock_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("the overlay is gone", View.GONE, overlay.getVisibility());
        // With ads.nofill cleared, the same row's tap can be served an ad.
        featured.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> PrefsUtil.getInt("pref_ad_watched_count_ad_special_card", 0) > watched);
        idle(1);
        // Exactly one watch is counted for this tap.
        assertEquals("the unlock ad was watched", watched + 1, PrefsUtil.getInt("pref_ad_watched_count_ad_special_card", 0));
        assertPaintingOf(main, "Qr7tY5uI9f");
    }
}
