/*
 * Exercises the choice of interstitial when leaving a painting. Each test opens the first library
 * task, waits until both ad loaders hold an ad, then backs out through the exit confirmation.
 * Which loader lost its ad shows which interstitial was shown. The painting finishing only after a
 * further idle shows it waited for the ad.
 */
package com.norsalix.art.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.Section;
import com.norsalix.art.model.SectionGroup;
import com.norsalix.art.paint.PaintTaskTest;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leaving an unfinished painting shows the exit interstitial; from half the painting on, the half-progress one. */
@RunWith(RobolectricTestRunner.class)
public class ExitInterstitialTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    static PaintingTaskActivity paintingWithItsAdsLoaded() throws InterruptedException {
        PaintingTaskActivity painting = PaintTaskTest.openFirstLibraryTask();
        // Both ads must be ready, so the test sees the chosen ad leave its loader rather than a
        // miss from one still loading.
        PaintTaskTest.await("the exit ads load", () -> painting.adLoader.isLoaded() && painting.extraAdLoader.isLoaded());
        return painting;
    }

    static void leave(PaintingTaskActivity painting) {
        painting.onBackPressed();
        // Runs the pending fragment transaction so the confirmation dialog can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        ExitDetailConfirmDialog dialog = (ExitDetailConfirmDialog)
                painting.getSupportFragmentManager().findFragmentByTag("exit_detail_confirm_dialog");
        dialog.getView().findViewById(R.id.tv_exit).performClick();
    }

    static int percentage(PaintingTask task) {
        int total = 0;
        for (SectionGroup g : task.getSectionGroupSet()) {
            total += g.getSectionList().size();
        }
        // Gives the integer percent of sections painted across all groups: 8 painted of 15 gives
        // 800 / 15 = 53, while 7 gives 46. A task with no sections would divide by zero.
        return task.getExecutedSectionList().size() * 100 / total;
    }

    @Test
    public void leavingEarlyShowsTheExitInterstitial() throws Exception {
        PaintingTaskActivity painting = paintingWithItsAdsLoaded();
        leave(painting);
        assertFalse("the exit ad is shown", painting.adLoader.isLoaded());
        assertTrue("the half-progress ad is kept", painting.extraAdLoader.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the painting closes after the ad", painting.isFinishing());
    }

    @Test
    public void leavingPastHalfShowsTheHalfProgressInterstitial() throws Exception {
        PaintingTaskActivity painting = paintingWithItsAdsLoaded();
        PaintingTask task = painting.paintingTask;
        RecyclerView groups = painting.findViewById(R.id.rv_groups);
        // Activates the groups one by one through their rows and paints their sections, stopping
        // once at least half is done.
        for (int i = 0; i < groups.getAdapter().getItemCount() && percentage(task) < 50; i++) {
            groups.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            groups.findViewHolderForAdapterPosition(i).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Section section : task.getSectionGroupById(task.getActivatedGroup()).getSectionList()) {
                if (percentage(task) >= 50 && task.getExecutedSectionList().size() > 0) {
                    break;
                }
                PaintTaskTest.tapSection(painting, section);
            }
        }
        // Progress must land at 50 or more but below 100, the range this test is about.
        assertTrue(percentage(task) >= 50 && percentage(task) < 100);

        leave(painting);
        assertFalse("the half-progress ad is shown", painting.extraAdLoader.isLoaded());
        assertTrue("the exit ad is kept", painting.adLoader.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the painting closes after the ad", painting.isFinishing());
    }
}
