package com.norsalix.art.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.server.ColoringServer;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The remote cap show_ad_every_n_times_exit_inter: with 2, the exit interstitial is held back at the
 * first chance and shown at the second. The ad space reads its cap once per process, when first built;
 * this class has a config of its own (an empty extra package to instrument) so that Robolectric gives
 * it its own sandbox: a fresh process whose remote config says 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.norsalix.art.ads.cap")
public class FrequencyCapTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Test
    public void withACapOfTwoTheExitInterstitialShowsAtEverySecondLeave() throws Exception {
        FirebaseRemoteConfigManager.getInstance().getConfigValues().put("show_ad_every_n_times_exit_inter", 2L);

        PaintingTaskActivity first = ExitInterstitialTest.paintingWithItsAdsLoaded();
        ExitInterstitialTest.leave(first);
        assertTrue("the first chance is held back: the ad stays loaded", first.adLoader.isLoaded());
        assertTrue("the painting closes at once, without an ad", first.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();

        PaintingTaskActivity second = ExitInterstitialTest.paintingWithItsAdsLoaded();
        ExitInterstitialTest.leave(second);
        assertFalse("the second chance shows the exit ad", second.adLoader.isLoaded());
        assertFalse("the painting waits for the ad", second.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the painting closes after the ad", second.isFinishing());
    }
}
