/*
 * Robolectric tests that open the theme intro, module event and module list screens from intents
 * and check what they show, what they store and which screen they start next. Each test builds its
 * intent by hand, drives the screen with clicks or touches, and moves the main looper's clock so
 * that delayed work runs. The tests share process-wide state: the server started once per class,
 * the "ads.nofill" system property, the remote config map, the RxAndroid main-thread handler, and
 * the "misc_prefs" wallet, which is read through RewardScreensTest.diamonds. colorNext builds the
 * colour-next screen and assertOpensTheNextTask checks it; both the plain test and the
 * interstitial test use this pair.
 */
package com.norsalix.art.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AdPlacementManager;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.Module;
import com.norsalix.art.activity.ModuleEventFinishActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.SelectThemeActivity;
import com.norsalix.art.server.ColoringServer;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.time.Duration;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The theme intro and the module event's colour-next and finish screens. */
@RunWith(RobolectricTestRunner.class)
public class ModuleScreensTest {

    /** Frames run only as the clock is moved on, so the screens' endless animations let the looper idle. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }


    /**
     * Runs once before any test in the class and before the per-test frame pause, so every screen
     * built below talks to the same running ColoringServer.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    /** The intro shows the title of the theme its extra names; choosing saves that skin theme. */
    @Test
    public void themeIntroFollowsItsExtra() {
        Context app = RuntimeEnvironment.getApplication();
        // The theme type extra alone decides which title view is shown: "Elven Grove" makes the
        // grove title visible and hides the sky and beach titles.
        Intent intent = new Intent(app, SelectThemeActivity.class).putExtra("extra_theme_type", "Elven Grove");
        SelectThemeActivity screen = Robolectric.buildActivity(SelectThemeActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_title_grove).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_title_sky).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_title_beach).getVisibility());
        // Choosing writes the theme into the "skin_theme" preferences under "skin_theme_data"; the
        // check is "contains" because only the presence of the name is asserted, and the stored
        // string is the failure message.
        screen.findViewById(R.id.tv_choose).performClick();
        String saved = app.getSharedPreferences("skin_theme", Context.MODE_PRIVATE).getString("skin_theme_data", "");
        assertTrue(saved, saved.contains("Elven Grove"));
        // The same click also closes the intro.
        assertTrue(screen.isFinishing());
    }

    /** Colour next shows the group's progress and opens the next task; without both extras it finishes. */
    @Test
    public void colorNextOpensTheNextTaskAndNeedsBothExtras() {
        Context app = RuntimeEnvironment.getApplication();
        // No unlock ad is served, so colour next goes straight to the task.
        System.setProperty("ads.nofill", "true");
        // The property must be set before the screen is built and clicked; it is cleared only
        // after the start of the next task has been asserted.
        ModuleEventColorNextActivity screen = colorNext();
        // The subtitle is built from the extras colorNext passes: a finish count of 1 and a task
        // count of 2 give "1 of 2 pictures finished".
        assertEquals("1 of 2 pictures finished",
                ((TextView) screen.findViewById(R.id.tv_subtitle)).getText().toString());
        screen.findViewById(R.id.tv_color_next).performClick();
        assertOpensTheNextTask(screen);
        System.clearProperty("ads.nofill");

        // Each of these two intents leaves out one of the two required extras (the next task id
        // here, the module key below); setup() still runs the whole lifecycle, and the screen must
        // already be finishing when it returns.
        Intent noTask = new Intent(app, ModuleEventColorNextActivity.class).putExtra("extra_module_key", "IAZbYk_RVj");
        assertTrue(Robolectric.buildActivity(ModuleEventColorNextActivity.class, noTask).setup().get().isFinishing());
        Intent noModule = new Intent(app, ModuleEventColorNextActivity.class).putExtra("extra_next_task_id", "Lm8vT2cQ4b");
        assertTrue(Robolectric.buildActivity(ModuleEventColorNextActivity.class, noModule).setup().get().isFinishing());
    }

    /** The screen of the intent TaskFinishedWithRecommendListActivity.finishAndNavigate starts. */
    static ModuleEventColorNextActivity colorNext() {
        // Module key and next task id are the extras the screen needs to stay open; the group name
        // and the two counts only feed the subtitle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleEventColorNextActivity.class)
                .putExtra("extra_module_key", "IAZbYk_RVj").putExtra("extra_next_task_id", "Lm8vT2cQ4b")
                .putExtra("extra_group_name", "Pets").putExtra("extra_group_finish_count", 1)
                .putExtra("extra_group_task_count", 2);
        // setup() runs create, start and resume, so the views are laid out and clickable when the
        // screen is returned.
        return Robolectric.buildActivity(ModuleEventColorNextActivity.class, intent).setup().get();
    }

    static void assertOpensTheNextTask(ModuleEventColorNextActivity screen) {
        // Advances the looper clock 2 s so that any start the click posted with a delay has run
        // before the started intents are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Lm8vT2cQ4b", started.getStringExtra("extra_id"));
        // getNextStartedActivity consumes the queue, so a second null read proves the click
        // started exactly one screen.
        assertNull("it opens once", shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    /** Under MAX the unlock ad may be an interstitial, which never rewards: colour next opens the next task once it closes. */
    @Test
    public void colorNextOpensTheNextTaskAfterAnInterstitialUnlockAd() {
        // The test edits the live config map in place; the finally block removes the three keys
        // again so later tests in the same process do not see MAX mediation or the interstitial
        // unlock.
        Map<String, Object> config = FirebaseRemoteConfigManager.getInstance().getConfigValues();
        config.put("mediation_source_reward", "max");
        config.put("interstitial_unlock_enable", true);
        config.put("unlock_reward_direct", true);
        try {
            ModuleEventColorNextActivity screen = colorNext();
            // Gives the unlock placement 2 s of looper time to load before readiness is asserted;
            // if the click came first, no interstitial would be ready.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue("the unlock interstitial has loaded", AdPlacementManager.isPlaceReady("unlock"));
            screen.findViewById(R.id.tv_color_next).performClick();
            // After the click the manager's unlock interstitial field is empty, which the test
            // takes as the ad having been shown and handed off.
            assertNull("the interstitial is shown", AdPlacementManager.unlockInterstitialAd);
            assertOpensTheNextTask(screen);
        } finally {
            config.remove("mediation_source_reward");
            config.remove("interstitial_unlock_enable");
            config.remove("unlock_reward_direct");
        }
    }

    /** The finish screen names its diamonds; a tap credits them (off the main thread). */
    @Test
    public void moduleEventFinishCreditsItsDiamonds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The intent ModuleEventDetailActivity starts once the event is done.
        Intent intent = new Intent(app, ModuleEventFinishActivity.class)
                .putExtra("extra_module_theme_id", "Cv7Ev3nt01").putExtra("extra_subtitle", "All done")
                .putExtra("extra_diamond_count", 15).putExtra("extra_group_name", "Pets")
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ModuleEventFinishActivity screen = Robolectric.buildActivity(ModuleEventFinishActivity.class, intent)
                .setup().get();
        // Subtitle and description come from the extras: "All done" as given, and a diamond count
        // of 15 becomes "You got 15 diamonds!".
        assertEquals("All done", ((TextView) screen.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("You got 15 diamonds!", ((TextView) screen.findViewById(R.id.tv_description)).getText().toString());
        // RxAndroid keeps the main looper of the first test that used it; hand it this test's.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        // The wallet baseline is read before the touch so the check can be relative: 15 credited
        // diamonds give before + 15.
        int before = RewardScreensTest.diamonds();
        long now = SystemClock.uptimeMillis();
        // The credit is tied to a touch on the screen itself, not to a view's click, so a raw
        // ACTION_DOWN at (10, 10) with equal down and event times is sent.
        screen.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Polls up to 50 times, sleeping 20 ms and draining the main looper each round (about 1 s
        // in all), because the credit is computed on another thread and returns through the main
        // looper; the loop ends as soon as the count moves.
        for (int i = 0; i < 50 && RewardScreensTest.diamonds() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + 15, RewardScreensTest.diamonds());
        RxAndroidPlugins.reset();
    }

    /** The module's items fill a grid of two for type 1 and one column for type 10; a tap opens the detail screen of its type. */
    @Test
    public void moduleListFollowsItsType() throws Exception {
        // No continue ad is served, so a tap goes straight to the detail screen.
        System.setProperty("ads.nofill", "true");
        // The host is only built, not set up; it serves as the Context the intent factory needs.
        PaintingTaskListActivity host = Robolectric.buildActivity(PaintingTaskListActivity.class).get();
        // Each case holds the module type, the expected grid span and the detail screen a tap must
        // open: type 1 gives 2 columns and the module detail, type 10 gives 1 column and the event
        // detail.
        String[][] cases = {{"1", "2", ModuleDetailActivity.class.getName()}, {"10", "1", ModuleEventDetailActivity.class.getName()}};
        for (String[] c : cases) {
            int type = Integer.parseInt(c[0]);
            // The intent PaintingTaskListActivity.buildThemeIntents makes for a module the app knows.
            Intent intent = ModuleThemeActivity.IntentFactory.createIntent(host, new Module("sXXBrXFtlf", "Garden", type, null), null);
            ModuleThemeActivity screen = Robolectric.buildActivity(ModuleThemeActivity.class, intent).setup().get();
            RecyclerView list = screen.findViewById(R.id.task_list);
            // The items arrive asynchronously, so the test waits up to 100 rounds of 50 ms real
            // sleep plus 20 ms of looper time for the adapter to fill.
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertEquals("Garden", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            // Only a lower bound of three items is checked, not an exact count.
            assertTrue(list.getAdapter().getItemCount() >= 3);
            assertEquals(Integer.parseInt(c[1]), ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
            // A fixed 1080 x 5000 exact measure and layout makes the RecyclerView create and bind
            // its rows; without it findViewHolderForAdapterPosition returns null and the tap below
            // fails.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // 100 ms of looper time lets the click's posted navigation run before the started
            // intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(c[2], started.getComponent().getClassName());
            // The detail screen gets the same module key the list was opened with.
            assertEquals("sXXBrXFtlf", started.getStringExtra("extra_module_key"));
        }
        System.clearProperty("ads.nofill");
    }
}
