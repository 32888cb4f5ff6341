/*
 * Paints library tasks through the real screens as a user would, and supplies the helpers that
 * FinishedScreenTest and RecommendListTest reuse. openFirstLibraryTask taps the first library row
 * and builds the painting screen from the intent it starts. tapSection turns a section into a
 * screen tap, and paintAll repeats it for every group until the finished screen is started. await
 * is the single wait used everywhere. It advances the main looper and also sleeps, so that work on
 * background threads can finish. Tests share app state through the remote-config values, the
 * "misc_prefs" preferences and TaskStore.
 */
package com.norsalix.art.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.Section;
import com.norsalix.art.model.SectionGroup;
import com.norsalix.art.server.ColoringServer;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Painting a task, from the library of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PaintTaskTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    /** Runs the main looper until the condition holds (background work included), at most 20 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, 20000 ms from the call.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // Once the deadline has passed and the condition is still false, the test fails with
            // the given description.
            assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
            // Moves the looper's clock forward 100 ms and runs whatever became due, such as posted
            // callbacks and delayed messages.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Gives background threads real time to deliver results that the next poll can see.
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search that returns the first RecyclerView with the id that already has child
     * rows. A matching list that is still empty is passed over, so a caller polling through await
     * waits until items are laid out. The result is null when nothing matches yet.
     */
    static RecyclerView findList(View view, int id) {
        if (view.getId() == id && view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The main screen, its library's first task tapped: the painting screen it starts, built and loaded. */
    public static PaintingTaskActivity openFirstLibraryTask() throws InterruptedException {
        // The library's tabs come from the remote config, which the test stands in for.
        FirebaseRemoteConfigManager.getInstance().getConfigValues().put("library_task_lists",
                "[{\"key\":\"featured\",\"name\":\"Featured\"}]");
        // The library reads its tabs once a process unless asked again, as on a config update.
        com.ixvonix.lib.LibraryTaskListRepository.load(RuntimeEnvironment.getApplication(), true);
        // The main screen is only built here, and the list appears later, which is why the search
        // runs inside await.
        Activity main = Robolectric.buildActivity(PaintingTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaintingTaskListActivity.class)).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        await("library list", () -> (list[0] = findList(main.getWindow().getDecorView(), R.id.rv_painting_task_list)) != null);
        // The await above guarantees laid-out rows, so the holder for position 0 is not null.
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        // Two seconds of looper time let the click handler start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric records a started activity without launching it, so the painting screen is
        // built from this intent by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("a task opens", intent);
        assertEquals(PaintingTaskActivity.class.getName(), intent.getComponent().getClassName());
        PaintingTaskActivity painting = Robolectric.buildActivity(PaintingTaskActivity.class, intent).setup().get();
        await("task loaded", () -> !painting.isLoading());
        return painting;
    }

    @Test
    public void tappingALibraryTaskOpensItForPainting() throws Exception {
        PaintingTaskActivity painting = openFirstLibraryTask();
        assertNotNull(painting.paintingTask);
        RecyclerView groups = painting.findViewById(R.id.rv_groups);
        // The groups list shows one row per section group of the task.
        assertEquals(painting.paintingTask.getSectionGroupSet().size(), groups.getAdapter().getItemCount());
        assertTrue(groups.getAdapter().getItemCount() > 0);
        assertEquals("0%", progressText(painting));
    }

    /** A tap, as the user makes it, on a pixel of the section; waits until the fill is counted. */
    public static void tapSection(PaintingTaskActivity painting, Section section) throws InterruptedException {
        PaintingTask task = painting.paintingTask;
        PointF pixel = null;
        // Scans the task's pixel grid row by row and tests each pixel's centre (+0.5), keeping the
        // first one that belongs to the section. If no pixel matches, pixel stays null and the
        // lines below throw a NullPointerException.
        for (int y = 0; y < task.getHeight() && pixel == null; y++) {
            for (int x = 0; x < task.getWidth() && pixel == null; x++) {
                if (task.findSectionAt(x + 0.5f, y + 0.5f) == section) {
                    pixel = new PointF(x + 0.5f, y + 0.5f);
                }
            }
        }
        // The view's coordinate space may be smaller than the task. For example, a task 400 wide
        // with coordSize.x 200 gives a factor of 2, so pixel (100.5, 40.5) becomes (50.25, 20.25)
        // before it is converted to view coordinates.
        float factor = task.getWidth() / (float) painting.taskView.coordSize.x;
        PointF at = painting.taskView.sourceToViewCoord(pixel.x / factor, pixel.y / factor);
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same point, 50 ms apart, form a tap rather than a
        // drag.
        painting.taskView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        painting.taskView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // One second of looper time runs the tap handling, and the poll then waits until the task
        // counts the section as executed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await("section " + section.getId() + " painted", () -> task.isSectionExecuted(section));
    }

    public static String progressText(PaintingTaskActivity painting) {
        return ((TextView) painting.findViewById(R.id.tv_progress)).getText().toString();
    }

    @Test
    public void tappingTheSectionsOfTheChosenColourFillsThem() throws Exception {
        PaintingTaskActivity painting = openFirstLibraryTask();
        assertTrue("the picture is shown", painting.taskView.coordSize.x > 0);
        PaintingTask task = painting.paintingTask;
        // This is the group that is active when the screen opens. Only its sections are tapped,
        // while total counts the sections of every group.
        SectionGroup group = task.getSectionGroupById(task.getActivatedGroup());
        int total = 0;
        for (SectionGroup g : task.getSectionGroupSet()) {
            total += g.getSectionList().size();
        }
        for (Section section : group.getSectionList()) {
            tapSection(painting, section);
        }
        assertEquals(group.getSectionList().size(), task.getExecutedSectionList().size());
        // The expected text uses integer division. For example, 7 painted out of 30 gives 700 / 30
        // = 23, which shows as "23%".
        assertEquals(group.getSectionList().size() * 100 / total + "%", progressText(painting));
    }

    @Test
    public void aHintSpendsOneOfTheUsersHints() throws Exception {
        // A user who owns three hints.
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0).edit().putInt("prefHintCount", 3).commit();
        // The count is written before the screen is built, so the screen reads 3 when it starts.
        PaintingTaskActivity painting = openFirstLibraryTask();
        TextView hints = painting.findViewById(R.id.tv_hint_count);
        assertEquals("3", hints.getText().toString());
        painting.findViewById(R.id.iv_hint).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2", hints.getText().toString());
        // The default of -1 would show up if the key had been removed instead of updated.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0).getInt("prefHintCount", -1));
    }

    @Test
    public void leavingAsksFirstAndTheProgressIsThereOnComingBack() throws Exception {
        PaintingTaskActivity painting = openFirstLibraryTask();
        PaintingTask task = painting.paintingTask;
        Section first = task.getSectionGroupById(task.getActivatedGroup()).getSectionList().get(0);
        tapSection(painting, first);
        String shown = progressText(painting);

        // Going back does not close the screen straight away; it opens a confirm dialog, which is
        // looked up by its tag.
        painting.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ExitDetailConfirmDialog dialog = (ExitDetailConfirmDialog)
                painting.getSupportFragmentManager().findFragmentByTag("exit_detail_confirm_dialog");
        assertNotNull("the exit is confirmed first", dialog);
        // The dialog's subtitle repeats the progress that the screen showed.
        assertTrue(dialog.tvSubtitle.getText().toString().contains(shown));
        dialog.getView().findViewById(R.id.tv_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(painting.isFinishing());

        // My Works lists the task as in progress, with the picture painted so far.
        File preview = new File(PaintingTask.getPreviewPath(painting, task.getId()));
        // Saving happens after the screen finishes, so the test polls for the preview file and for
        // a TaskStore brief that is marked Processing.
        await("progress saved", () -> preview.exists()
                && TaskStore.findBrief(task.getId()) != null
                && TaskStore.findBrief(task.getId()).getExecuteStatus() == ExecuteStatus.Processing);

        // The painting screen is rebuilt from the same intent, so it must restore the saved
        // progress rather than start fresh.
        PaintingTaskActivity again = Robolectric.buildActivity(PaintingTaskActivity.class, painting.getIntent()).setup().get();
        await("task loaded again", () -> !again.isLoading());
        // Only the one tapped section comes back as executed.
        assertEquals(Collections.singletonList(first.getId()), again.paintingTask.getExecutedSectionList());
        assertEquals(shown, progressText(again));
    }

    /** Paints every section, group after group, as the user does; returns the intent the painting screen starts then. */
    public static Intent paintAll(PaintingTaskActivity painting) throws InterruptedException {
        PaintingTask task = painting.paintingTask;
        RecyclerView groups = painting.findViewById(R.id.rv_groups);
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            // Scrolling first lays out the row, because findViewHolderForAdapterPosition returns
            // null for rows that are off screen.
            groups.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            groups.findViewHolderForAdapterPosition(i).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The active group is read after the click, because the click is what switches it.
            SectionGroup group = task.getSectionGroupById(task.getActivatedGroup());
            for (Section section : group.getSectionList()) {
                tapSection(painting, section);
            }
        }
        assertEquals("100%", progressText(painting));
        // Four seconds of looper time cover the work between the last fill and the start of the
        // finished screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The result is null if no activity was started.
        return shadowOf(painting).getNextStartedActivity();
    }

    @Test
    public void paintingEverySectionOpensTheTaskFinishedScreen() throws Exception {
        PaintingTaskActivity painting = openFirstLibraryTask();
        Intent finished = paintAll(painting);
        assertNotNull("the finished screen opens", finished);
        assertEquals(TaskFinishedWithRecommendListActivity.class.getName(), finished.getComponent().getClassName());
        // The finished screen receives the task id under "extra_id".
        assertEquals(painting.paintingTask.getId(), finished.getStringExtra("extra_id"));
        assertTrue(painting.isFinishing());
        // Building the finished screen from that intent must not throw.
        Robolectric.buildActivity(TaskFinishedWithRecommendListActivity.class, finished).setup();
    }

    @Test
    public void withNoHintsLeftAHintIsOfferedForAVideo() throws Exception {
        // This test stores no hint count, and the screen shows "0" hints, so the hint button
        // offers a video fragment tagged "hint" instead of spending a hint.
        PaintingTaskActivity painting = openFirstLibraryTask();
        painting.findViewById(R.id.iv_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the hint video is offered", painting.getSupportFragmentManager().findFragmentByTag("hint"));
        assertEquals("0", ((TextView) painting.findViewById(R.id.tv_hint_count)).getText().toString());
    }

    @Test
    public void cancellingTheExitKeepsPainting() throws Exception {
        PaintingTaskActivity painting = openFirstLibraryTask();
        painting.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ExitDetailConfirmDialog dialog = (ExitDetailConfirmDialog)
                painting.getSupportFragmentManager().findFragmentByTag("exit_detail_confirm_dialog");
        assertTrue(dialog.tvSubtitle.getText().toString().contains("0%"));
        dialog.getView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling keeps the screen open and dismisses the dialog.
        assertTrue(!painting.isFinishing());
        assertTrue(painting.getSupportFragmentManager().findFragmentByTag("exit_detail_confirm_dialog") == null);
    }
}
