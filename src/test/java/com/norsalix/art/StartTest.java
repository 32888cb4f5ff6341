/*
 * Checks the app's cold start under Robolectric. It resolves the launcher intent, builds the
 * splash screen, then follows each next started activity to the main screen and inspects its tabs
 * and what the start left behind.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.PaintingTab;
import com.ixvonix.lib.PrefsUtil;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ShowFullScreenAdActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher intent opens the splash, which goes on through the full-screen ad screen to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, before any activity is built.
        ColoringServer.start();
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Moves the main looper's clock two seconds on, so work the previous screen posted with a
        // delay runs before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " is started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the expected screen from the very intent that was started, and takes it through
        // setup() so its views exist when the test looks them up.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void launcherOpensTheMainScreenWithItsTabs() {
        Context app = RuntimeEnvironment.getApplication();
        // Guards that the test runs with the app's own application class.
        assertEquals(PaintingApplication.class, app.getClass());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShowFullScreenAdActivity ad = next(splash, ShowFullScreenAdActivity.class);
        PaintingTaskListActivity main = next(ad, PaintingTaskListActivity.class);
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        // There is one tab per PaintingTab constant, and the library page is found under its
        // constant's name as the fragment tag.
        assertEquals(PaintingTab.values().length, tabs.getTabCount());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(PaintingTab.TAB_INFO_LIBRARY.name()));
        // the start's init coroutine ran: it stores the version code and schedules the local push job
        assertEquals(104, PrefsUtil.getInt("paint_app_version_code", 0));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertFalse(jobs.getAllPendingJobs().isEmpty());
    }
}
