/*
 * Follows a puzzle event through its piece pictures. The theme event entry opens the puzzle
 * screen, whose one piece starts locked while the poster's colour button is disabled. Tapping the
 * piece opens the painting screen. Once its brief is marked Done in the task store, opening the
 * puzzle again must show the piece unlocked and let the poster be coloured. The second screen
 * comes from a fresh walk from the launcher, so the finished status reaches it only through the
 * store.
 */
package com.norsalix.art.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixvonix.lib.TaskStore;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.server.ColoringServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleEventTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Before
    public void forgetEvents() {
        Events.forgetEvents();
    }

    /**
     * Waits until the info is set or the screen finishes, and fails if it finished, so a load that
     * closed the screen cannot pass as an empty puzzle.
     */
    private static PuzzleEventActivity openPuzzle() {
        PaintingTaskListActivity main = Events.mainScreen();
        EventFragment page = Events.eventTab(main);
        page.clThemeEventContainer.performClick();
        PuzzleEventActivity puzzle = Events.next(main, PuzzleEventActivity.class);
        Events.await("the puzzle is loaded", () -> puzzle.puzzleEventInfo != null || puzzle.isFinishing());
        assertFalse(puzzle.isFinishing());
        return puzzle;
    }

    @Test
    public void piecesUnlockAsTheirPicturesAreFinished() {
        PuzzleEventActivity puzzle = openPuzzle();
        // one piece picture, then the poster: the piece is locked and the poster can't be coloured yet
        assertEquals(View.VISIBLE, puzzle.getLockView(0).getVisibility());
        assertEquals(View.GONE, puzzle.getPuzzleView(0).getVisibility());
        assertFalse(puzzle.ivColorButton.isEnabled());
        assertEquals(View.GONE, puzzle.loadingView.getVisibility());

        puzzle.taskView1.performClick();
        Events.idle();
        // The painting screen's intent is read, not launched; the status it would record is set
        // directly below.
        Intent paint = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), paint.getComponent().getClassName());
        PaintingTaskBrief piece = puzzle.taskView1.getTaskBrief();
        assertEquals("Qr7tY5uI9f", piece.getId());

        // the painting screen records the picture as finished
        TaskStore.instance.updateStatus(piece, ExecuteStatus.Done);

        // A new screen reads the status again; the first activity is not refreshed here.
        PuzzleEventActivity again = openPuzzle();
        // Polls for up to ten seconds until the info reports every task finished.
        Events.await("the puzzle is complete", () -> again.puzzleEventInfo.isFinishedAllTasks());
        // INVISIBLE rather than GONE, so the lock keeps its space in the layout.
        assertEquals(View.INVISIBLE, again.getLockView(0).getVisibility());
        // every piece is in: the poster shows whole and can be coloured now
        assertTrue(again.ivColorButton.isEnabled());
        again.ivColorButton.performClick();
        Events.idle();
        Intent poster = shadowOf(again).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), poster.getComponent().getClassName());
    }
}
