package com.norsalix.art.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PrefsUtil;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The recommendations of the task finished screen, shown from the day after install on.
 * The app decides that once per process, when first asked (PaintingApplication.recommendEnabled);
 * this class has a config of its own (an empty extra package to instrument) so that Robolectric
 * gives it its own sandbox: a fresh process of an app installed a day ago.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.norsalix.art.paint.nextday")
public class RecommendListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Before
    public void installedADayAgo() {
        PrefsUtil.putLong("paint_app_install_time", System.currentTimeMillis() - 25 * 3600_000L);
        // not read yet in this process: the app reads it from its prefs
        PaintingApplication.installTime = 0L;
    }

    /** The server's recommendations for the finished Rose (Flower, Spring): the task sharing a tag, less the disabled Butterfly. */
    @Test
    public void theRecommendationsAreTheServersForTheFinishedTask() throws Exception {
        TaskFinishedWithRecommendListActivity finished = FinishedScreenTest.finishedScreen();
        PaintTaskTest.await("recommendations", () -> finished.isRecommendLoaded());
        List<String> ids = new ArrayList<>();
        for (PaintingTaskBrief brief : finished.getRecommendAdapter().getBriefs()) {
            ids.add(brief.getId());
        }
        assertEquals(Collections.singletonList("Ug1cT4sk01"), ids);
    }

    @Test
    public void aRecommendedTaskOpensForPainting() throws Exception {
        TaskFinishedWithRecommendListActivity finished = FinishedScreenTest.finishedScreen();
        RecyclerView list = finished.findViewById(R.id.rv_finish_with_recommend_list);
        PaintTaskTest.await("recommendations", () -> list.getAdapter().getItemCount() > 2);
        PaintingTaskBrief first = finished.getRecommendAdapter().getBriefs().get(0);
        assertTrue(!first.getId().equals(finished.getIntent().getStringExtra("extra_id")));

        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = null;
        for (Intent started; (started = shadowOf(finished).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && PaintingTaskActivity.class.getName().equals(started.getComponent().getClassName())) {
                next = started;
            }
        }
        assertNotNull("the recommended task opens", next);
        assertEquals(first.getId(), next.getStringExtra("extra_id"));
        assertEquals("recommend", next.getStringExtra("extra_from"));
        assertTrue(finished.isFinishing());
    }
}
