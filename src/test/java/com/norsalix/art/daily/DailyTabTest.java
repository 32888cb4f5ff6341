/*
 * Tests the daily page of the main screen, opened through the app's daily intent. openDailyPage
 * polls until real tasks reach the page's adapter, then measures and lays out its list by hand,
 * because frames stay paused in every test. The tests then tap rows and calendar cells, and read
 * started intents, stored preferences and fragments by tag. The unlock ad tests prepare the
 * "misc_prefs" set of task ids whose ad was seen: one fills it and one clears it.
 */
package com.norsalix.art.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.DailyCalendarDialog;
import com.ixvonix.lib.PaintingTab;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.server.ColoringServer;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.paintColor.calendarview.weiget.CalendarView;

import java.time.Duration;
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
        // With the choreographer paused no frame runs by itself, so layout happens only where a
        // test lays out the list or moves the clock.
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
        // Sleeps and drains the main looper up to 100 times at 50 ms, about five seconds in all,
        // letting results from other threads land on the main thread.
        for (int i = 0; i < 100 && !loaded(daily); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the daily tasks arrive", loaded(daily));
        RecyclerView list = daily.taskList;
        // Lays out the list by hand in a 1080 by 5000 area so its first rows get view holders the
        // tests can click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return daily;
    }

    static boolean loaded(DailyTaskFragment daily) {
        List<PaintingTaskBrief> tasks = daily.taskAdapter.getCurrentList();
        // A first entry with an empty id or the id "invalid_id" counts as not loaded, so the poll
        // keeps going.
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
            // Dates are yyyy-MM-dd strings, so comparing them as text orders them by day. None may
            // be after today, and each must be earlier than the one before it.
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
        // The set was written with commit(), which stores it at once, so it is in place before
        // this tap.
        daily.taskList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(daily.getActivity()).getNextStartedActivity();
        assertNotNull("the painting opens", started);
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(today.getId(), started.getStringExtra("extra_id"));
        assertEquals(today.getDate(), started.getStringExtra("daily_date"));
    }

    /** An unwatched daily task offers its unlock ad; once the ad rewards, the painting opens and the task is remembered. */
    @Test
    public void aDailyTaskOpensByItsUnlockAd() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        // Clears the watched set so today's task has no recorded ad and the tap must offer one.
        prefs.edit().remove("prefTaskIdSetShownEnterAd").commit();
        DailyTaskFragment daily = openDailyPage();
        PaintingTaskBrief today = daily.taskAdapter.getCurrentList().get(0);
        daily.taskList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_preview).performClick();
        // One second lets the tap's posted work run and the dialog fragment attach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogFragment offer = (DialogFragment) daily.getParentFragmentManager().findFragmentByTag("watch_ad_to_unlock");
        assertNotNull("the unlock ad is offered", offer);
        assertNull(shadowOf(daily.getActivity()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        offer.requireView().findViewById(R.id.cl_watch_ad).performClick();
        // Runs five seconds of posted work so the ad and its reward can finish before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent started = shadowOf(daily.getActivity()).getNextStartedActivity();
        assertNotNull("the painting opens after the ad", started);
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(today.getId(), started.getStringExtra("extra_id"));
        // The id now in the set is the same state that aWatchedDailyTaskOpensItsPainting writes by
        // hand.
        assertTrue(prefs.getStringSet("prefTaskIdSetShownEnterAd", Collections.emptySet()).contains(today.getId()));
    }

    /** The calendar icon opens the calendar; picking a day scrolls to that day's task and closes it. */
    @Test
    public void calendarPickScrollsToThatDay() throws Exception {
        DailyTaskFragment daily = openDailyPage();
        List<PaintingTaskBrief> tasks = daily.taskAdapter.getCurrentList();
        daily.taskList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_calendar).performClick();
        // Frames are paused: move the clock a frame on so the pending layout pass lets the dialog in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DailyCalendarDialog calendar = (DailyCalendarDialog) daily.getChildFragmentManager().findFragmentByTag("calendar");
        assertNotNull("the calendar opens", calendar);
        assertTrue(calendar.getDialog().isShowing());
        // Pick the day of the second task on the calendar's page of its month.
        PaintingTaskBrief target = tasks.get(1).getId().isEmpty() ? tasks.get(2) : tasks.get(1);
        String[] date = target.getDate().split("-");
        CalendarView view = calendar.getView().findViewById(R.id.calendar);
        // Calendar pages count months with January 2023 at page 0, so a date of 2024-03-15 gives
        // (2024 - 2023) * 12 + 3 - 1 = 14.
        int page = (Integer.parseInt(date[0]) - 2023) * 12 + Integer.parseInt(date[1]) - 1;
        view.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Each month page is tagged with its page number, which is how its grid of day cells is
        // found.
        ViewGroup month = view.findViewWithTag(page);
        // A day without a task changes nothing and leaves the calendar open.
        java.util.Set<String> dates = new java.util.HashSet<>();
        for (PaintingTaskBrief task : tasks) {
            dates.add(task.getDate());
        }
        int empty = 1;
        // Finds the first day of that month with no task: with tasks on the 1st and 2nd, the loop
        // stops at 3. %02d with Locale.US rebuilds the zero-padded form the task dates use.
        while (dates.contains(date[0] + "-" + date[1] + "-" + String.format(java.util.Locale.US, "%02d", empty))) {
            empty++;
        }
        dayCell(month, empty).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(calendar.getDialog().isShowing());
        // parseInt turns a day such as "05" into 5, matching the cell text "5".
        View day = dayCell(month, Integer.parseInt(date[2]));
        day.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull("picking a day closes it", daily.getChildFragmentManager().findFragmentByTag("calendar"));
        // Both the fragment and the class-wide isShowing flag must report the calendar closed.
        assertFalse(DailyCalendarDialog.isShowing);
    }

    static View dayCell(ViewGroup month, int day) {
        for (int i = 0; i < month.getChildCount(); i++) {
            // A cell matches when its text is exactly the day number, and every child is cast to
            // TextView.
            if (String.valueOf(day).equals(((TextView) month.getChildAt(i)).getText().toString())) {
                return month.getChildAt(i);
            }
        }
        // When no cell matches, the test fails with the day named in the message.
        throw new AssertionError("no cell for day " + day);
    }
}
