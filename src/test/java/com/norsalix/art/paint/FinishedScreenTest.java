/*
 * Drives the screen shown once a library task is painted to the end and checks its share and
 * download buttons. finishedScreen clears FileProvider's cached roots, paints the first library
 * task completely through PaintTaskTest's helpers, and builds this screen from the intent the
 * painting screen started. It then polls until the painting, the share button, the finish image
 * and the preview are all ready, so both tests click on a fully loaded screen.
 */
package com.norsalix.art.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The task finished screen, reached by painting a library task to the end. */
@RunWith(RobolectricTestRunner.class)
public class FinishedScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    /** FileProvider keeps the file roots it read for the process, but each test has app folders of its own. */
    static void forgetFileRoots() {
        try {
            // Reads FileProvider's private static cache by reflection so that the next share or
            // save resolves its roots against this test's own app folders.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field or a denied access fails the test here, so no test goes on with
            // stale roots.
            throw new AssertionError(e);
        }
    }

    public static TaskFinishedWithRecommendListActivity finishedScreen() throws InterruptedException {
        // This must come before painting, because the finished screen builds its file URIs while
        // it loads.
        forgetFileRoots();
        Intent intent = PaintTaskTest.paintAll(PaintTaskTest.openFirstLibraryTask());
        TaskFinishedWithRecommendListActivity finished =
                Robolectric.buildActivity(TaskFinishedWithRecommendListActivity.class, intent).setup().visible().get();
        PaintTaskTest.await("the painting is shown", () -> finished.getPaintingTask() != null && finished.findViewById(R.id.iv_share) != null
                && finished.getFinishImageRef() != null && finished.isPreviewReady());
        return finished;
    }

    @Test
    public void shareImageOpensTheShareSheetWithThePicture() throws Exception {
        TaskFinishedWithRecommendListActivity finished = finishedScreen();
        finished.findViewById(R.id.iv_share).performClick();
        // A one-element array lets the lambda below keep the chooser, since a captured local must
        // be effectively final.
        Intent[] started = new Intent[1];
        PaintTaskTest.await("share sheet", () -> {
            // Each poll takes one started intent and drops it unless it is a chooser, so intents
            // started before the share sheet are skipped.
            Intent next = shadowOf(finished).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        Intent chooser = started[0];
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as EXTRA_INTENT, which must be a JPEG with a
        // stream attached.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void downloadImageSavesThePictureToTheGallery() throws Exception {
        TaskFinishedWithRecommendListActivity finished = finishedScreen();
        finished.findViewById(R.id.iv_download).performClick();
        String done = finished.getString(R.string.toast_message_download_complete);
        // The wait ends on any toast, and the next line then requires the download-complete text,
        // so a different toast fails at once.
        PaintTaskTest.await("saved", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // A single insert into the content resolver means exactly one gallery entry for one click.
        assertEquals(1, shadowOf(finished.getContentResolver()).getInsertStatements().size());
    }
}
