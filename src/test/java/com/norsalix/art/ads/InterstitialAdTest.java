/*
 * Covers the interstitials around a finished picture. Each test paints the first library task to
 * the end, opens the finished screen, then taps download. Shown ads are counted through two
 * preference counters, one general and one for the download slot. Each save is seen as an insert
 * that the shadow content resolver records. The last test switches the remote mediation source for
 * its duration and restores it afterwards.
 */
package com.norsalix.art.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.PrefsUtil;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.paint.FinishedScreenTest;
import com.norsalix.art.paint.PaintTaskTest;
import com.norsalix.art.server.ColoringServer;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial at the download of a finished picture: shown at the first download, not again on that page. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    static int shown() {
        // Count of interstitials shown, kept in preferences; it is 0 when never written.
        return PrefsUtil.getInt("prefInterstitialShownCount", 0);
    }

    @Test
    public void theFinishedScreenOpensWithTheFinishInterstitialLoadedWhilePainting() throws Exception {
        TaskFinishedWithRecommendListActivity finished = FinishedScreenTest.finishedScreen();
        // Still owed (true) when it was not loaded by the time the screen opened.
        assertTrue("the finish interstitial is shown", !finished.getNeedShowFinishAd());
    }

    @Test
    public void theFirstDownloadShowsTheInterstitialTheNextOneSavesWithout() throws Exception {
        TaskFinishedWithRecommendListActivity finished = FinishedScreenTest.finishedScreen();
        // The counters are read as baselines, since earlier tests in the same process may have
        // raised them.
        int before = shown();
        int counted = PrefsUtil.getInt("pref_ad_watched_count_ad_download_inter", 0);

        finished.findViewById(R.id.iv_download).performClick();
        // The picture counts as saved once the shadow resolver holds one insert, and the counters
        // are checked after that.
        PaintTaskTest.await("saved after the ad", () -> shadowOf(finished.getContentResolver()).getInsertStatements().size() == 1);
        assertEquals("the interstitial is shown", before + 1, shown());
        assertEquals(counted + 1, PrefsUtil.getInt("pref_ad_watched_count_ad_download_inter", 0));

        finished.findViewById(R.id.iv_download).performClick();
        PaintTaskTest.await("saved again", () -> shadowOf(finished.getContentResolver()).getInsertStatements().size() == 2);
        assertEquals("no second interstitial on this page", before + 1, shown());
    }

    @Test
    public void withMaxMediationTheDownloadInterstitialComesFromThePlacementManager() throws Exception {
        Intent toFinished = PaintTaskTest.paintAll(PaintTaskTest.openFirstLibraryTask());
        // Set before the finished screen is built, and removed in finally so later tests in this
        // process keep the default source.
        FirebaseRemoteConfigManager.getInstance().getConfigValues().put("mediation_source_interstitial", "max");
        try {
            TaskFinishedWithRecommendListActivity finished = Robolectric.buildActivity(
                    TaskFinishedWithRecommendListActivity.class, toFinished).setup().visible().get();
            PaintTaskTest.await("the painting is shown", () -> finished.getPaintingTask() != null && finished.getFinishImageRef() != null);
            PaintTaskTest.await("the MAX interstitial is loaded", () -> AdPlacementManager.isPlaceReady("continue"));
            int before = shown();
            int counted = PrefsUtil.getInt("pref_ad_watched_count_ad_download_inter", 0);

            finished.findViewById(R.id.iv_download).performClick();
            // Checked right after the click: the placement gives up its ready ad at once, before
            // the save.
            assertTrue("the loaded ad is handed out", !AdPlacementManager.isPlaceReady("continue"));
            PaintTaskTest.await("saved after the ad", () -> shadowOf(finished.getContentResolver()).getInsertStatements().size() == 1);
            assertEquals(counted + 1, PrefsUtil.getInt("pref_ad_watched_count_ad_download_inter", 0));
            // The general counter staying put while the download counter rises tells the two ad
            // paths apart.
            assertEquals("not through the AdMob units", before, shown());
        } finally {
            FirebaseRemoteConfigManager.getInstance().getConfigValues().remove("mediation_source_interstitial");
        }
    }
}
