package com.norsalix.art.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvonix.lib.PrefsUtil;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ShowFullScreenAdActivity;
import com.norsalix.art.server.ColoringServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full-screen ad screen at the start: it shows the ad when one is ready, else goes on at once; then the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    static int shown() {
        return PrefsUtil.getInt("pref_ad_watched_count_ad_splash", 0);
    }

    /** Starts the app from the launcher up to the ad screen and lets it run; returns whether it showed an ad. */
    static boolean start() {
        int before = shown();
        ShowFullScreenAdActivity ad = Robolectric.buildActivity(ShowFullScreenAdActivity.class,
                StartScreens.started(StartScreens.splash(), ShowFullScreenAdActivity.class)).setup().get();
        StartScreens.started(ad, PaintingTaskListActivity.class);
        assertTrue("the ad screen closes", ad.isFinishing());
        return shown() > before;
    }

    @Test
    public void aReadyAdIsShownThenTheMainScreenOpens() {
        assertTrue("the ad is shown", start());
    }

    @Test
    public void withNoAdReadyTheMainScreenOpensAtOnce() {
        System.setProperty("ads.nofill", "true");
        try {
            // ads loaded before are used up by the starts that show them; no new one loads
            boolean shown = true;
            for (int i = 0; i < 5 && shown; i++) {
                shown = start();
            }
            assertEquals("no ad is shown", false, shown);
        } finally {
            System.clearProperty("ads.nofill");
        }
    }
}
