package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.PaintingTab;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ShowFullScreenAdActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does and walks to the main screen. */
abstract class HomeTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    /**
     * TaskStore keeps one LiveData per My Works page for the process; a value it posted while an
     * earlier test ended was dropped with that test's main looper queue, and LiveData posts no
     * more once a post is pending. Each test starts with fresh pages, and a fresh list of unlocked
     * tasks, which is kept the same way.
     */
    @Before
    public void freshTaskStorePages() throws ReflectiveOperationException {
        java.lang.reflect.Field pages = com.ixvonix.lib.TaskStore.class.getDeclaredField("pages");
        pages.setAccessible(true);
        Map<?, ?> map = (Map<?, ?>) pages.get(com.ixvonix.lib.TaskStore.instance);
        synchronized (map) {
            map.clear();
        }
        java.lang.reflect.Field unlocked = com.norsalix.art.database.UnlockTaskInfoDao.class.getDeclaredField("all");
        unlocked.setAccessible(true);
        unlocked.set(com.norsalix.art.database.AppDatabase.getInstance().unlockTaskInfoDao(), null);
    }

    /** The screens a test opened, left after it as a user leaves them, so that loads still running reach none in the next test. */
    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void leaveTheScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Idles the main looper until the condition holds (the app's loads run on other threads), at most 15 s. */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        idle(2);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " is started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return opened(Robolectric.buildActivity(expected, intent));
    }

    static <T extends Activity> T opened(ActivityController<T> screen) {
        opened.add(screen);
        return screen.setup().get();
    }

    static PaintingTaskListActivity mainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = opened(Robolectric.buildActivity(SplashActivity.class, launch));
        ShowFullScreenAdActivity ad = next(splash, ShowFullScreenAdActivity.class);
        return next(ad, PaintingTaskListActivity.class);
    }

    /** Selects the main screen's tab, runs the looper that many seconds and returns the tab's fragment. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T openTab(PaintingTaskListActivity main, PaintingTab tab, int seconds) {
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        tabs.getTabAt(tab.ordinal()).select();
        idle(seconds);
        return (T) main.getSupportFragmentManager().findFragmentByTag(tab.name());
    }
}
