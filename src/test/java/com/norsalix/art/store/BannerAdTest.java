/*
 * Checks that opening settings from the main screen's settings icon places one AdView in the
 * settings screen's ad slot, with a non-empty ad unit id and a nonzero minimum height.
 */
package com.norsalix.art.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen places a banner ad at its bottom. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Test
    public void settingsShowsALoadedBanner() {
        Activity main = Screens.main();
        main.findViewById(R.id.iv_settings).performClick();
        SettingsActivity settings = Screens.next(main, SettingsActivity.class);
        Screens.idle(1);

        ViewGroup slot = settings.findViewById(R.id.ad_view);
        // There must be exactly one child, because the cast below takes the first child to be the
        // banner.
        assertEquals(1, slot.getChildCount());
        AdView banner = (AdView) slot.getChildAt(0);
        assertFalse(banner.getAdUnitId().isEmpty());
        // The one-second idle before the lookup gives the load time to finish before the height is
        // checked.
        assertTrue("the loaded banner takes its height", banner.getMinimumHeight() > 0);
    }
}
