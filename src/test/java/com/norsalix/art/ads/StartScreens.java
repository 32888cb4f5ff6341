/*
 * Walks the app's start the way a user does. splash builds the splash screen from the launcher
 * intent. started lets two seconds pass and reads the next activity a screen launched. main chains
 * both to return the main screen. started only checks and returns the intent, and callers build
 * the activity from it.
 */
package com.norsalix.art.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ShowFullScreenAdActivity;
import com.norsalix.art.activity.SplashActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The way a user reaches the screens: the launcher, then each started activity in turn. */
final class StartScreens {
    private StartScreens() {
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Consumes the screen's next started intent, so each call sees the following one.
     */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        idle(2);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " is started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static SplashActivity splash() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    static PaintingTaskListActivity main() {
        ShowFullScreenAdActivity ad = Robolectric.buildActivity(ShowFullScreenAdActivity.class,
                started(splash(), ShowFullScreenAdActivity.class)).setup().get();
        // Each screen is built from the exact intent its predecessor started, keeping any extras
        // it carried.
        return Robolectric.buildActivity(PaintingTaskListActivity.class,
                started(ad, PaintingTaskListActivity.class)).setup().get();
    }
}
