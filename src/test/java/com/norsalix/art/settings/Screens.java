/*
 * Static helpers that advance the main looper's clock and read each activity's next started
 * intent. next asserts that intent's target and builds the expected activity from it, so tests can
 * walk from screen to screen. open builds a screen from a plain intent, and await polls a
 * condition while real threads run.
 */
package com.norsalix.art.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Follows the app from one screen to the next it starts. */
final class Screens {
    private Screens() {
    }

    static void idle(long millis) {
        // idleFor moves the looper clock forward and runs every post due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent started(Activity from) {
        // Two seconds of looper time lets delayed starts fire first; getNextStartedActivity
        // consumes the intent, so each call sees the one after.
        idle(2000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started", intent);
        return intent;
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the built activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Idles the main looper until the check holds, while background work goes on (at most 15 s). */
    static boolean await(java.util.function.BooleanSupplier check) throws InterruptedException {
        // 150 rounds of 100 ms of looper time plus a 100 ms real sleep give the 15 s limit; the
        // sleep lets background threads progress, and the condition is checked once more after the
        // last round.
        for (int i = 0; i < 150; i++) {
            idle(100);
            if (check.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return check.getAsBoolean();
    }
}
