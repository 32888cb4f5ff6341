/*
 * Robolectric tests of the seven-day sign-in: the home fragment's task entry opens a dialog that
 * lists the days and tasks, and tapping a day credits a hint and shows a reward. Each test builds
 * the main screen, finds the home fragment, moves the clock past the entry's tap guard, taps the
 * entry and then finds the dialog by its tag. The helpers share one routine: idle runs 100 ms of
 * looper time after each step, and layout sizes a list so its rows exist before they are tapped.
 * The sign-in count, last sign date and hint count all live in "misc_prefs", read through the
 * Application of the dialog's view model.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.TaskViewModel;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.SingleRewardDialog;
import com.norsalix.art.activity.fragment.TaskListDialog;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The sign-in task list dialog of the main screen and the check-in reward dialog. */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogsTest {

    /**
     * Starts ColoringServer once for the class, before the first main screen is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    /**
     * Runs before each test, so the idle calls below, not real time, decide when animation frames
     * run.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Reads "misc_prefs" of the test Application; the first test clears the sign-in keys here,
     * while wallet reads go through the view model's Application.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Advances the main looper by 100 ms, running the clicks' posted work and pending fragment
     * transactions that fall due within it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Measures exactly 1080 x 3000 and lays the list out so its rows are bound; the day and task
     * lists are both sized this way before their counts are read or a row is tapped.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    /** The task entry opens the sign-in list; signing day 1 credits its hint and shows the reward. */
    @Test
    public void taskEntryOpensTheSignInListAndDayOneSigns() {
        // commit() writes synchronously, so the cleared sign-in count and last date are stored
        // before the main screen reads them, which leaves day 1 signable.
        prefs().edit().remove("prefTaskListSignedCount").remove("prefTaskListLastSignDate").commit();
        PaintingTaskListActivity main = Robolectric.buildActivity(PaintingTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaintingTaskListActivity.class)).setup().get();
        idle();
        // The loop keeps the last PaintingTaskListContainerFragment among the activity's
        // fragments; if there is none, home stays null and the assertion below fails.
        PaintingTaskListContainerFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaintingTaskListContainerFragment) {
                home = (PaintingTaskListContainerFragment) f;
            }
        }
        assertNotNull(home);
        View entry = home.requireView().findViewById(R.id.iv_task_entry);
        assertEquals(View.VISIBLE, entry.getVisibility());
        // The entry passes on taps at least 500 ms of uptime apart from the last (0): let the clock run past that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        entry.performClick();
        idle();
        // The dialog is added to the home fragment's child manager under "taskDialog", not to the
        // activity's manager.
        TaskListDialog dialog = (TaskListDialog) home.getChildFragmentManager().findFragmentByTag("taskDialog");
        assertNotNull("the sign-in list opens", dialog);
        assertTrue(dialog.getDialog().isShowing());
        RecyclerView days = dialog.requireView().findViewById(R.id.rv_sign);
        RecyclerView tasks = dialog.requireView().findViewById(R.id.rv_task);
        layout(days);
        layout(tasks);
        // Seven rows, one per sign-in day, and two task rows.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals(2, tasks.getAdapter().getItemCount());
        // The view model keeps the Application AndroidX's shared factory was first made with (an earlier test's,
        // when test classes share a JVM; one Application on a device): read the wallet where it writes.
        SharedPreferences wallet = ((AndroidViewModel) new ViewModelProvider(dialog).get(TaskViewModel.class))
                .getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        int hints = wallet.getInt("prefHintCount", 0);
        // Tapping the first day row signs day 1: the hint count rises by one and a
        // SingleRewardDialog appears under "rewardDialog" in the dialog's own child manager.
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(hints + 1, wallet.getInt("prefHintCount", 0));
        assertTrue(dialog.getChildFragmentManager().findFragmentByTag("rewardDialog") instanceof SingleRewardDialog);
        // Day 2 waits for tomorrow.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second day row is tapped right after the first; the hint count stays at hints + 1.
        idle();
        assertEquals(hints + 1, wallet.getInt("prefHintCount", 0));
    }

    /** After all seven days were signed, a later day starts the sign-in again at day 1. */
    @Test
    public void aFinishedWeekStartsAgainAtDayOne() {
        // Nothing is cleared up front; the sign-in state is written after the screen exists,
        // through the main activity's view model, so it lands in the store the dialog reads.
        PaintingTaskListActivity main = Robolectric.buildActivity(PaintingTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaintingTaskListActivity.class)).setup().get();
        idle();
        // Where the dialog's model keeps the sign-in and the wallet (see the test above).
        SharedPreferences misc = ((AndroidViewModel) new ViewModelProvider(main).get(TaskViewModel.class))
                .getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        // Stores seven signed days and a last sign date, so the day-1 tap must restart the week
        // instead of counting an eighth day.
        misc.edit().putInt("prefTaskListSignedCount", 7).putInt("prefTaskListLastSignDate", 20000101).commit();
        PaintingTaskListContainerFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaintingTaskListContainerFragment) {
                home = (PaintingTaskListContainerFragment) f;
            }
        }
        // One second of looper time gets the entry tap past its 500 ms guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.requireView().findViewById(R.id.iv_task_entry).performClick();
        idle();
        TaskListDialog dialog = (TaskListDialog) home.getChildFragmentManager().findFragmentByTag("taskDialog");
        RecyclerView days = dialog.requireView().findViewById(R.id.rv_sign);
        layout(days);
        int hints = misc.getInt("prefHintCount", 0);
        // The finally block removes both sign-in keys even if an assertion fails, so the full week
        // does not carry into other tests.
        try {
            days.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle();
            assertEquals("day 1 signs again", hints + 1, misc.getInt("prefHintCount", 0));
            // After the restart the stored signed count is 1, not 8.
            assertEquals(1, misc.getInt("prefTaskListSignedCount", 0));
        } finally {
            misc.edit().remove("prefTaskListSignedCount").remove("prefTaskListLastSignDate").commit();
        }
    }
}
