/*
 * Paints the first library task to its end, then opens that work's detail dialog from My Works'
 * done page and checks the dialog's actions. Share starts a chooser around ACTION_SEND, download
 * adds one insert to the content resolver, and restart asks for confirmation and then starts
 * PaintingTaskActivity for the task. The video action writes paintColor.mp4 to the external cache
 * and shares it. detailOfAFinishedWork is the shared setup, nextStarted reads started intents
 * until one matches, and the finished task is deleted after each test.
 */
package com.norsalix.art.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PaintingTab;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.TaskStore;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.paint.PaintTaskTest;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

/** The detail of a finished work in My Works: share opens the share sheet, download saves the picture, restart paints it anew. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest extends HomeTestBase {

    /**
     * Deletes the task that detailOfAFinishedWork painted, so its done state does not carry into
     * later tests in the process.
     */
    @After
    public void forgetTask() {
        TaskStore.instance.deleteTask("Hq3kP9xZ1a");
        idle(1);
    }

    /** FileProvider keeps the file roots it read for the process, but each test has app folders of its own. */
    static void forgetFileRoots() throws ReflectiveOperationException {
        // Reaches FileProvider's private static cache by reflection and empties it, so roots are
        // read again for this test's folders. NoSuchFieldException propagates if the field is
        // absent.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    static Intent nextStarted(PaintingTaskListActivity main, String action) {
        // A one-element array lets the lambda store the match, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // Matches either by action, as for the chooser, or by target class name. Any other
            // intents read along the way are dropped.
            if (next != null && (action.equals(next.getAction())
                    || next.getComponent() != null && action.equals(next.getComponent().getClassName()))) {
                found[0] = next;
            }
            return found[0] != null;
        });
        assertNotNull(action + " is started", found[0]);
        return found[0];
    }

    /** Paints the first library task to the end, then opens its detail from My Works' done page. */
    static DialogFragment detailOfAFinishedWork() throws Exception {
        // Roots are cleared before painting, ahead of any FileProvider URI this test builds.
        forgetFileRoots();
        PaintTaskTest.paintAll(PaintTaskTest.openFirstLibraryTask());

        PaintingTaskListActivity main = mainScreen();
        MyWorksFragment myWorks = openTab(main, PaintingTab.TAB_INFO_MY_WORKS, 1);
        myWorks.requireView().findViewById(R.id.tab_done).performClick();
        idle(1);
        waitFor(() -> MyWorksPagesTest.holds(MyWorksPagesTest.page(myWorks, 1), "Hq3kP9xZ1a"));
        RecyclerView done = MyWorksPagesTest.page(myWorks, 1);
        // The page fragment is fetched again to reach its child FragmentManager, where the detail
        // dialog is added.
        Fragment page = (Fragment) myWorks.pager.getAdapter().instantiateItem(myWorks.pager, 1);
        int position = 0;
        // No bound check is needed: the wait above has already proven the id is among the current
        // items.
        while (!((PaintingTaskListAdapter) done.getAdapter()).getCurrentItems().get(position).getId().equals("Hq3kP9xZ1a")) {
            position++; // works earlier tests finished in this process may come first
        }
        // Scrolling first binds a holder for that position before it is looked up.
        done.scrollToPosition(position);
        idle(1);
        done.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(2);
        DialogFragment detail = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("task_detail_dialog");
        assertNotNull("the task detail dialog is shown", detail);
        return detail;
    }

    @Test
    public void aFinishedWorkIsSharedDownloadedAndRestarted() throws Exception {
        DialogFragment detail = detailOfAFinishedWork();
        PaintingTaskListActivity main = (PaintingTaskListActivity) detail.requireActivity();

        detail.requireView().findViewById(R.id.tv_share).performClick();
        Intent chooser = nextStarted(main, Intent.ACTION_CHOOSER);
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The insert count is taken before the click, so exactly one new insert can be credited to
        // download.
        int saved = shadowOf(main.getContentResolver()).getInsertStatements().size();
        detail.requireView().findViewById(R.id.tv_download).performClick();
        waitFor(() -> shadowOf(main.getContentResolver()).getInsertStatements().size() > saved);
        assertEquals("the picture is saved to the gallery", saved + 1, shadowOf(main.getContentResolver()).getInsertStatements().size());

        detail.requireView().findViewById(R.id.tv_restart).performClick();
        idle(1);
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("restart_confirm");
        assertNotNull("the restart is confirmed first", confirm);
        confirm.requireView().findViewById(R.id.tv_restart).performClick();
        // nextStarted skips whatever intents the earlier steps left queued.
        Intent painting = nextStarted(main, PaintingTaskActivity.class.getName());
        assertEquals("Hq3kP9xZ1a", painting.getStringExtra("extra_id"));
    }

    /**
     * An AVC encoder is registered before setup, with 1 << 20 (1,048,576) byte buffers and a
     * handler that copies each input to the output, so the video export has an encoder to run on.
     */
    @Test
    public void theVideoOfAFinishedWorkIsMadeAndShared() throws Exception {
        // The device's H.264 encoder: Robolectric's codec, handing on what it is given (as paint.FinishActionsTest).
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
        DialogFragment detail = detailOfAFinishedWork();
        PaintingTaskListActivity main = (PaintingTaskListActivity) detail.requireActivity();

        detail.requireView().findViewById(R.id.tv_download_video).performClick();
        Intent chooser = nextStarted(main, Intent.ACTION_CHOOSER);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().endsWith("paintColor.mp4"));
        // The file the shared URI names must exist in the external cache dir and be non-empty.
        assertTrue("the video is written", new File(main.getExternalCacheDir(), "paintColor.mp4").length() > 0);
    }
}
