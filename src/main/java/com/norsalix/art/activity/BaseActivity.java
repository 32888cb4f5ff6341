package com.norsalix.art.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvonix.lib.AdLocationProvider;
import com.ixvonix.lib.RecommendItem;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * The base of the app's screens. It notes when the app leaves the foreground and, when the
 * application reports a return from the background, shows the splash ad over the screen once.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Time of the last stop of any screen, 0 while none has stopped.
     */
    public static long lastStopTime;

    /**
     * Set by the application when a screen starts again more than a short while after the last
     * stop; the next resumed screen clears it and shows the splash ad.
     */
    public static boolean isFromBackground;

    /**
     * True while the splash ad screen is open, so that it is not opened twice.
     */
    public static boolean splashAdShowing;

    @NotNull
    public static final Companion companion = new Companion();

    @Override
    protected void onResume() {
        super.onResume();
        if (isFromBackground) {
            isFromBackground = false;
            if (!splashAdShowing) {
                splashAdShowing = true;
                startActivity(new Intent(this, ShowFullScreenAdActivity.class)
                        .putExtra("key_end_and_finish", true));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        lastStopTime = System.currentTimeMillis();
    }

    public static final class Companion {

        /**
         * The ad units of the splash ad, the same as those shown on entering the task list.
         */
        @NotNull
        public final List<RecommendItem> getSplashAdLocations() {
            return AdLocationProvider.getAdsForLocation("ad_location_enter_list_activity");
        }
    }
}
