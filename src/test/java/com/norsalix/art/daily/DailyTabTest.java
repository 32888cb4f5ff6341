package com.norsalix.art.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PaintingTab;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.time.LocalDate;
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

/** The daily page of the main screen: its tasks by date. */
@RunWith(RobolectricTestRunner.class)
public class DailyTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ColoringServer.start();
    }

    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** The main screen opened on its daily page (the intent the app's daily notification uses). */
    static DailyTaskFragment openDailyPage() throws InterruptedException {
        PaintingTaskListActivity main = Robolectric.buildActivity(PaintingTaskListActivity.class,
                PaintingTaskListActivity.Companion.createDailyIntent(RuntimeEnvironment.getApplication(), null, false))
                .setup().get();
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(PaintingTab.TAB_INFO_DAILY.name());
        assertNotNull("the daily page is shown", page);
        DailyTaskFragment daily = (DailyTaskFragment) page;
        for (int i = 0; i < 100 && !loaded(daily); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the daily tasks arrive", loaded(daily));
        RecyclerView list = daily.taskList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return daily;
    }

    static boolean loaded(DailyTaskFragment daily) {
        List<PaintingTaskBrief> tasks = daily.taskAdapter.getCurrentList();
        return tasks != null && !tasks.isEmpty() && !tasks.get(0).getId().isEmpty()
                && !"invalid_id".equals(tasks.get(0).getId());
    }

    @Test
    public void dailyPageListsTheTasksUpToTodayLatestFirst() throws Exception {
        DailyTaskFragment daily = openDailyPage();
        List<PaintingTaskBrief> tasks = daily.taskAdapter.getCurrentList();
        String today = LocalDate.now().toString();
        assertTrue(tasks.size() >= 3);
        for (int i = 0; i < tasks.size(); i++) {
            assertTrue(tasks.get(i).getDate().compareTo(today) <= 0);
            if (i > 0) {
                assertTrue(tasks.get(i - 1).getDate().compareTo(tasks.get(i).getDate()) > 0);
            }
        }
        // The first row is the latest day's card, showing its day of the month.
        View first = daily.taskList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(tasks.get(0).getDateDay(), ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
    }

    /** A daily task whose unlock ad was already watched opens its painting, with its date. */
    @Test
    public void aWatchedDailyTaskOpensItsPainting() throws Exception {
        DailyTaskFragment daily = openDailyPage();
        PaintingTaskBrief today = daily.taskAdapter.getCurrentList().get(0);
        // What the unlock ad's reward records (DailyTaskFragment.markShownEnterAd).
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putStringSet("prefTaskIdSetShownEnterAd", Collections.singleton(today.getId())).commit();
        daily.taskList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(daily.getActivity()).getNextStartedActivity();
        assertNotNull("the painting opens", started);
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(today.getId(), started.getStringExtra("extra_id"));
        assertEquals(today.getDate(), started.getStringExtra("daily_date"));
    }
}
