/*
 * Robolectric tests of a theme's detail screen for module key "sXXBrXFtlf": its header, its reward
 * rows, its task list, and the path each kind of task tap takes. openTheme builds the screen and
 * waits for the list and title to load, item lays out the list and returns the row of a task id,
 * and prefs reads the "misc_prefs" store. The ad-shown task set and the diamond count in that
 * store decide where a tap leads. In the tap test the steps depend on their order: the first tap
 * leaves a dialog that must be dismissed, and the diamond purchase lowers the count set at the
 * start.
 */
package com.norsalix.art.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** A theme's detail screen: header, rewards, task list and the tap paths of its tasks. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailTest {

    /**
     * Starts ColoringServer once for the class; the screen's title, text and tasks are awaited
     * after each build.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    /**
     * Pauses the choreographer before each test, so frames run only as idleFor moves the clock.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** The screen the app opens for theme "Garden" (ThemeDetailActivity.Companion.newIntent). */
    static ThemeDetailActivity openTheme() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Builds the screen from the intent the app's own factory makes for this key and runs its
        // full lifecycle.
        ThemeDetailActivity screen = Robolectric.buildActivity(ThemeDetailActivity.class,
                ThemeDetailActivity.Companion.newIntent(app, "sXXBrXFtlf")).setup().get();
        RecyclerView list = screen.findViewById(R.id.task_list);
        TextView title = screen.findViewById(R.id.tv_title);
        // Waits, up to 100 rounds of 50 ms sleep and 20 ms of looper time, until the list has rows
        // and the title has text; it returns even if neither arrives, and the caller's assertions
        // then fail.
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0 || title.getText().length() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return screen;
    }

    /**
     * Lays the list out at a fixed 1080 x 5000 so every row is bound, then returns the item view
     * at the position whose task id matches; if no task matches, it throws an AssertionError that
     * names the id.
     */
    static View item(ThemeDetailActivity screen, String taskId) {
        RecyclerView list = screen.findViewById(R.id.task_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // The adapter is cast to PaintingTaskListAdapter to read its current list, whose positions
        // match the adapter's.
        List<PaintingTaskBrief> tasks = ((PaintingTaskListAdapter) list.getAdapter()).getCurrentList();
        for (int i = 0; i < tasks.size(); i++) {
            // Null entries in the list are skipped instead of being compared.
            if (tasks.get(i) != null && taskId.equals(tasks.get(i).getId())) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(taskId + " is not listed");
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
    }

    /** The header shows the theme's title, text and rewards; the list holds the theme's tasks. */
    @Test
    public void themeShowsHeaderRewardsAndItsTasks() throws Exception {
        ThemeDetailActivity screen = openTheme();
        assertEquals("Garden", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Spring pictures of the garden.",
                ((TextView) screen.findViewById(R.id.tv_description)).getText().toString());
        // Unpaid and without an ad ticket, both rewards of the theme are listed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_reward_1).getVisibility());
        // Both reward rows show their counts after a multiplication sign: 2 for the first, 1 for
        // the second.
        assertEquals("\u00d72", ((TextView) screen.findViewById(R.id.tv_reward_count_1)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_reward_2).getVisibility());
        assertEquals("\u00d71", ((TextView) screen.findViewById(R.id.tv_reward_count_2)).getText().toString());
        // item throws if an id is missing, so assertNotNull passing means all three tasks are
        // listed.
        for (String id : new String[]{"Hq3kP9xZ1a", "Tp7gRd3nPr", "Fn4Gr0vPr6"}) {
            assertNotNull(item(screen, id));
        }
        // Without a theme id nothing can load: the screen closes.
        assertTrue(Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class)).create().get().isFinishing());
    }

    /** Taps: unwatched -> unlock ad offer; watched -> painting; priced -> diamond confirm; subscript 6 -> promotion. */
    @Test
    public void taskTapsTakeTheirPaths() throws Exception {
        // Clears the set of tasks whose unlock ad was shown and starts the wallet at 100 diamonds,
        // which sets up the first and third taps below.
        prefs().edit().remove("prefTaskIdSetShownEnterAd").putInt("prefDiamondCount", 100).commit();
        ThemeDetailActivity screen = openTheme();
        FragmentManager fm = screen.getSupportFragmentManager();
        // The theme's reward screen may open first, once per theme.
        shadowOf(screen).clearNextStartedActivities();

        // Hq3kP9xZ1a is not in the shown-ad set, so its tap offers the unlock ad as a
        // RewardLoadingDialog tagged "watch_ad_to_unlock"; the dialog is dismissed so it does not
        // cover later taps.
        item(screen, "Hq3kP9xZ1a").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("the unlock ad is offered", fm.findFragmentByTag("watch_ad_to_unlock") instanceof RewardLoadingDialog);
        ((RewardLoadingDialog) fm.findFragmentByTag("watch_ad_to_unlock")).dismissAllowingStateLoss();

        // Putting the id into the shown-ad set marks its ad as watched, so the same tap now starts
        // the painting screen for that task.
        prefs().edit().putStringSet("prefTaskIdSetShownEnterAd", Collections.singleton("Hq3kP9xZ1a")).commit();
        item(screen, "Hq3kP9xZ1a").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Hq3kP9xZ1a", started.getStringExtra("extra_id"));

        item(screen, "Tp7gRd3nPr").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The priced task asks for confirmation in a dialog tagged "diamond_confirm"; confirming
        // buys it.
        DialogFragment confirm = (DialogFragment) fm.findFragmentByTag("diamond_confirm");
        assertNotNull("the diamond price is asked", confirm);
        confirm.requireView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The wallet went from 100 to 92, so this task costs 8 diamonds; the painting screen then
        // opens for it.
        assertEquals(92, prefs().getInt("prefDiamondCount", 0));
        assertEquals("Tp7gRd3nPr", shadowOf(screen).getNextStartedActivity().getStringExtra("extra_id"));

        // This task's tap opens ChristmasPromotionStoreActivity instead of a painting.
        item(screen, "Fn4Gr0vPr6").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ChristmasPromotionStoreActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
