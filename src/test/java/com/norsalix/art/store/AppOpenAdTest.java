/*
 * Checks that an app brought back from the background shows a full-screen ad once and then returns
 * without starting a new main screen. The test walks the launch path by hand, from splash to ad to
 * main screen, so that it keeps the main screen's ActivityController and can pause, stop, start
 * and resume it. The background is simulated by stopping the main screen, sending
 * TRIM_MEMORY_UI_HIDDEN to the application, and letting time pass on both the looper clock and the
 * wall clock before resuming.
 */
package com.norsalix.art.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;

import com.ixvonix.lib.PrefsUtil;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ShowFullScreenAdActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.server.ColoringServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Coming back to the main screen from the background shows the full-screen ad once, then returns. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of the class, so every screen built below finds the server
        // already started.
        ColoringServer.start();
    }

    @Test
    public void returnFromBackgroundShowsTheAdAndGoesBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShowFullScreenAdActivity startAd = Screens.next(splash, ShowFullScreenAdActivity.class);
        Screens.idle(2);
        Intent toMain = shadowOf(startAd).getNextStartedActivity();
        // Kept as a controller rather than as the bare activity, because the test drives its
        // lifecycle by hand further down.
        ActivityController<PaintingTaskListActivity> main = Robolectric.buildActivity(PaintingTaskListActivity.class, toMain).setup();
        Screens.idle(5);

        // Each call pops one queued intent, so the empty body drains everything started so far;
        // the ad looked for after resuming must then be the first intent queued from that point
        // on.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // what the main screen started at its start
        }
        main.pause().stop();
        ((ComponentCallbacks2) app).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        Screens.idle(5);
        Thread.sleep(3100); // more than 3 s in the background, on the wall clock too
        // Read just before resuming, so the later check expects exactly one more.
        int shown = PrefsUtil.getInt("pref_ad_watched_count_ad_splash", 0);
        main.start().resume();

        ShowFullScreenAdActivity ad = Screens.next(main.get(), ShowFullScreenAdActivity.class);
        assertTrue(ad.getIntent().hasExtra("key_end_and_finish"));
        Screens.idle(2);
        assertEquals("the ready ad is shown", shown + 1, PrefsUtil.getInt("pref_ad_watched_count_ad_splash", 0));
        assertTrue("the ad screen closes", ad.isFinishing());
        assertNull("no second main screen", shadowOf(ad).getNextStartedActivity());
    }
}
